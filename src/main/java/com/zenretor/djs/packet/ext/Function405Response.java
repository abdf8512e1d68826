package com.zenretor.djs.packet.ext;

/**
 * Registry class for function 405: a Code405ListParser that also carries products.
 */
public class Function405Response extends com.zenretor.djs.protocol.trade.ProductListPacket {
}
