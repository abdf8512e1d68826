package com.zenretor.djs.core.request.base;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * Receives each reply that a request manager accepted.
 */
public interface ResponseListener
{
    void handleResponse(ApiPacket packet);
}
