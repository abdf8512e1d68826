/*
 * Connects one named module of the shared ApiConnection to a PacketListener. send writes a
 * packet's JSON to whichever module, primary or secondary, has the subclass's module name, and
 * drops the packet if neither matches. onReceive reads "publicHeader_fun", builds the packet class
 * registered for it and parses the JSON into that packet. It then stores the packet's serverTime
 * as ServerTokenHolder.token and passes the packet to the listener.
 */
package com.zenretor.djs.core.viewdata;

import com.garsanex.kline.data.ServerTokenHolder;
import com.zenretor.api.net.ApiConnection;
import com.zenretor.api.util.NumberParser;
import com.zenretor.djs.core.network.session.Connection;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;

import org.json.JSONObject;

public abstract class PacketReceiver implements Connection
{
	private ApiConnection connection;
	private PacketListener listener;

	public PacketReceiver(ApiConnection connection, PacketListener listener)
	{
		this.connection = connection;
		this.listener = listener;
	}

	public abstract String getModuleName();

	// Messages for this module reach onReceive through ConnectionRegistry.
	@Override
	public final String getUser()
	{
		return getModuleName();
	}

	@Override
	public final void onMessage(String message)
	{
		onReceive(message);
	}

	public final void send(BasePacket packet)
	{
		if (getModuleName().equals(connection.getPrimaryModule().getName()))
		{
			connection.getPrimaryModule().send(packet.toJsonString());
		}
		else if (getModuleName().equals(connection.getSecondaryModule().getName()))
		{
			connection.getSecondaryModule().send(packet.toJsonString());
		}
	}

	public final void onReceive(String json)
	{
		try
		{
			JSONObject obj = new JSONObject(json);
			String mFunction = obj.getString("publicHeader_fun");

			Class packcls = ApiPacket
					.getPacketClass(mFunction);
			// An unknown function gives no class, and the message is dropped without notice.
			if (packcls != null)
			{
				ApiPacket jsonReceviePacket = (ApiPacket) packcls
						.newInstance();
				jsonReceviePacket.parseResponse(json);
				// 设置令牌值
				ServerTokenHolder.token = NumberParser
						.toInt(jsonReceviePacket.serverTime);
				listener.onPacket(jsonReceviePacket);
			}
		}
		catch (Exception e)
		{
			// Parse and instantiation errors are printed with the raw JSON and not passed on, so a
			// request still pending in DataService then ends only through the timeout check.
			e.printStackTrace();
			System.err.println(getClass().getName() + ".onReceiver: "
					+ e.getMessage() + ", json=" + json);
		}
	}
}
