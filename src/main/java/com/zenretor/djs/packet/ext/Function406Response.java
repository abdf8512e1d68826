package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 406; the reply is parsed as Code406ListParser.
 */
public class Function406Response extends com.zenretor.djs.records.Code406ListParser {
}
