/*
 * Base for services that send packets and receive replies matched by serial number. sendRequest
 * caches each packet under its serial number and then sends it through a ViewDataReceiver
 * registered in ConnectionRegistry. onPacket drops replies whose serial number is not pending,
 * except "-1" and "0", and hands the rest to onHandleReturnPacket. A TimeoutCheckThread is started
 * for each service, and checkTimeouts turns pending packets that are 30 seconds old or older into
 * failure packets sent through the same onPacket path.
 */
package com.zenretor.djs.core.viewdata;

import com.zenretor.api.net.ApiConnection;
import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.launcher.ConnectionRegistry;
import com.zenretor.djs.list.ItemListRequest;
import com.zenretor.djs.list.ListCategory;
import com.zenretor.djs.packet.base.ApiPacket;
import com.zenretor.djs.packet.base.BasePacket;
import com.zenretor.djs.packet.base.NullPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DataService implements PacketListener
{
	protected HashMap packetCache = new HashMap();
	public BaseActivity activity;
	private int timeoutMillis = 30000;
	protected boolean stopped = false;
	private ViewDataReceiver receiver = new ViewDataReceiver(
			ApiConnection.getInstance(), this);

	public DataService(BaseActivity activity)
	{
		// The key is the class name plus the identity hash, so each instance gets its own entry;
		// stop must build the same key to remove it.
		ConnectionRegistry.getInstance().addConnection(
				getClass().getName() + "@" + System.identityHashCode(this),
				this.receiver);
		this.activity = activity;
		new TimeoutCheckThread(this).start();
	}

	synchronized void checkTimeouts()
	{
		// Timed-out packets are collected first and handled after the loop. onPacket removes
		// entries from packetCache, and doing that while iterating would throw
		// ConcurrentModificationException.
		ArrayList timedOut = new ArrayList();
		for (Iterator it = this.packetCache.values().iterator(); it
				.hasNext();)
		{
			BasePacket pending = (BasePacket) it.next();
			long now = System.currentTimeMillis();
			long sentAt = pending.timestamp;
			// A packet sent at 1000 ms times out at 31000 ms or later.
			if ((now - sentAt >= this.timeoutMillis))
			{
				NullPacket timeout = new NullPacket();
				timeout.direction = "A";
				timeout.successAns = "N";
				timeout.errorMsg = "网络请求超时";
				timeout.errorNo = "-1";
				timeout.errorSource = "viewdata";
				timeout.function = pending.function;
				timeout.serialNo = pending.serialNo;
				timedOut.add(timeout);
			}
		}
		Iterator timeouts = timedOut.iterator();
		while (timeouts.hasNext())
		{
			ApiPacket timeoutPacket =(ApiPacket) timeouts.next();
			onPacket(timeoutPacket);
		}
	}

	public final synchronized void sendRequest(BasePacket packet)
	{
		String serialNo = packet.serialNo;
		this.packetCache.put(serialNo, packet);
		this.receiver.send(packet);
	}

	@Override
	public synchronized void onPacket(ApiPacket packet)
	{
		String serialNo = packet.serialNo;
		// "-1" and "0" pass even when nothing is pending under them.
		if ((this.packetCache.containsKey(serialNo)) || (serialNo.equals("-1"))
				|| (serialNo.equals("0")))
		{
			this.packetCache.remove(serialNo);
			onHandleReturnPacket(packet);
		}
	}

	/**
	 * Runs while the service lock is held, because onPacket is synchronized.
	 */
	protected void onHandleReturnPacket(ApiPacket packet)
	{
	}

	public void stop()
	{
		this.stopped = true;
		ConnectionRegistry.getInstance().removeConnection(
				getClass().getName() + "@" + System.identityHashCode(this));
	}

	public void release()
	{
		stop();
	}

	public final void sendHeartbeat()
	{
		ItemListRequest request = new ItemListRequest();
		ListCategory category = new ListCategory();
		category.name = "3";
		request.items.add(category);
		sendRequest(request);
	}
}
