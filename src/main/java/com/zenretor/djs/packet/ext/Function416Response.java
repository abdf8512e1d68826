package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 416; the reply is parsed as Code416ListParser.
 */
public class Function416Response extends com.zenretor.djs.records.Code416ListParser {
}
