package com.zenretor.djs.core.presenter.base;

import com.zenretor.djs.packet.base.ApiPacket;

/**
 * Receives each reply that a presenter accepted.
 */
public interface ResponseListener
{
    void onResponse(ApiPacket packet);
}
