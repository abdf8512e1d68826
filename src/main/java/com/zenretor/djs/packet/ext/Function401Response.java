package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 401; the reply is parsed as Code401ListParser.
 */
public class Function401Response extends com.zenretor.djs.records.Code401ListParser {
}
