package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 410; the reply is parsed as Code410ListParser.
 */
public class Function410Response extends com.zenretor.djs.records.Code410ListParser {
}
