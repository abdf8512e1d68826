package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 414; the reply is parsed as Code414ListParser.
 */
public class Function414Response extends com.zenretor.djs.records.Code414ListParser {
}
