/*
 * Receives each reply packet after PacketReceiver has parsed it.
 */
package com.zenretor.djs.core.viewdata;

import com.zenretor.djs.packet.base.ApiPacket;

public interface PacketListener
{
	void onPacket(ApiPacket packet);
}
