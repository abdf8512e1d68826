/*
 * Bean holding one nested NamePair read from the JSON key "code".
 */
package com.zenretor.djs.packet.entity;

import com.zenretor.djs.packet.base.JsonBean;

public final class CodeWrapper extends JsonBean {
    public NamePair code;
}
