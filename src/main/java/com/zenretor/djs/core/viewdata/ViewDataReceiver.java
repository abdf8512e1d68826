/*
 * Fixes the module name to "viewdata.lib", which PacketReceiver.send matches against the
 * connection's primary and secondary modules.
 */
package com.zenretor.djs.core.viewdata;

import com.zenretor.api.net.ApiConnection;

public final class ViewDataReceiver extends PacketReceiver
{
	public ViewDataReceiver(ApiConnection conn, PacketListener listener)
	{
		super(conn, listener);
	}

	@Override
	public final String getModuleName()
	{
		return "viewdata.lib";
	}
}
