/*
 * Codec that supplies "@@" as the start tag and "##" as the end tag, and passes text through
 * unchanged in both directions.
 */
package com.zenretor.djs.core.launcher;

import com.zenretor.api.transport.Codec;

public final class PlainCodec implements Codec {
    @Override
    public final String getEndTag() {
        return "##";
    }

    @Override
    public final String getStartTag() {
        return "@@";
    }

    @Override
    public final String encode(String s) {
        return s;
    }

    @Override
    public final String decode(String s) {
        return s;
    }
}
