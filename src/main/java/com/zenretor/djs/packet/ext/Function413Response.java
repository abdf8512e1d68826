package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 413; the reply is parsed as Code413ListParser.
 */
public class Function413Response extends com.zenretor.djs.records.Code413ListParser {
}
