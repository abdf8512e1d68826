package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 415; the reply is parsed as Code415ListParser.
 */
public class Function415Response extends com.zenretor.djs.records.Code415ListParser {
}
