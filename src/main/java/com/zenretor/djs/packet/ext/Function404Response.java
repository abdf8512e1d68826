package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 404: a Code404ListParser (mid code) that also carries accountList.
 */
public class Function404Response extends com.zenretor.djs.protocol.trade.AccountInfoPacket {
}
