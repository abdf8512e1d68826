package com.zenretor.djs.packet.list;

/**
 * Registry class for function 62 (heartbeat reply), parsed as list.ItemListResponse.
 */
public class ListResponse extends com.zenretor.djs.list.ItemListResponse {
}
