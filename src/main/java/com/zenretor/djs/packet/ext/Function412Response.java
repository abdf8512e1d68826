package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 412; the reply is parsed as Code412ListParser.
 */
public class Function412Response extends com.zenretor.djs.records.Code412ListParser {
}
