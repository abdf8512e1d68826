package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 407; the reply is parsed as Code407ListParser.
 */
public class Function407Response extends com.zenretor.djs.records.Code407ListParser {
}
