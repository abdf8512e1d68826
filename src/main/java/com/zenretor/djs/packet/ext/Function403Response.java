package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 403; the reply is parsed as Code403ListParser.
 */
public class Function403Response extends com.zenretor.djs.records.Code403ListParser {
}
