package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 74; the reply is parsed as Code74ListParser.
 */
public class Function74Response extends com.zenretor.djs.records.Code74ListParser {
}
