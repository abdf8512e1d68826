package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 409; the reply is parsed as Code409ListParser.
 */
public class Function409Response extends com.zenretor.djs.records.Code409ListParser {
}
