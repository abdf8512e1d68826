package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 402; the reply is parsed as Code402ListParser.
 */
public class Function402Response extends com.zenretor.djs.records.Code402ListParser {
}
