package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 408; the reply is parsed as Code408ListParser.
 */
public class Function408Response extends com.zenretor.djs.records.Code408ListParser {
}
