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
	/**
	 * Holds pending requests keyed by serial number. An entry stays until a reply or timeout
	 * packet with that number arrives.
	 */
	protected HashMap packetCache = new HashMap();
	public BaseActivity activity;
	private int timeoutMillis = 30000;
	protected boolean stopped = false;
	private ViewDataReceiver receiver = new ViewDataReceiver(
			ApiConnection.getInstance(), this);

	public DataService(BaseActivity activity)
	{
		ConnectionRegistry.getInstance().addConnection(
				getClass().getName() + "@" + System.identityHashCode(this),
				this.receiver);
		this.activity = activity;
		// Each instance starts its own timeout thread.
		new TimeoutCheckThread(this).start();
	}

	/**
	 * Timeout packets are gathered first and dispatched after the loop. onPacket removes entries
	 * from packetCache, and doing that during the iteration would throw
	 * ConcurrentModificationException.
	 */
	synchronized void checkTimeouts()
	{
		ArrayList localArrayList = new ArrayList();
		for (Iterator localIterator = this.packetCache.values().iterator(); localIterator
				.hasNext();)
		{
			BasePacket localBasePacket = (BasePacket) localIterator.next();
			long l1 = System.currentTimeMillis();
			long l2 = localBasePacket.timestamp;
			// For example, a request stamped at 1000 ms times out once the clock reads 31000 ms.
			if ((l1 - l2 >= this.timeoutMillis))
			{
				// This builds a failure reply with the original function and serial number, so
				// handlers treat it as the answer to that request.
				NullPacket localNullPacket = new NullPacket();
				localNullPacket.direction = "A";
				localNullPacket.successAns = "N";
				localNullPacket.errorMsg = "网络请求超时";
				localNullPacket.errorNo = "-1";
				localNullPacket.errorSource = "viewdata";
				localNullPacket.function = localBasePacket.function;
				localNullPacket.serialNo = localBasePacket.serialNo;
				localArrayList.add(localNullPacket);
			}
		}
		Iterator localIterator2 = localArrayList.iterator();
		while (localIterator2.hasNext())
		{
			ApiPacket localApiPacket =(ApiPacket) localIterator2.next();
			onPacket(localApiPacket);
		}
	}

	public final synchronized void sendRequest(BasePacket packet)
	{
		String serialNo = packet.serialNo;
		// A pending packet with the same serial number is replaced.
		this.packetCache.put(serialNo, packet);
		this.receiver.handleResponse(packet);
	}

	@Override
	public synchronized void onPacket(ApiPacket packet)
	{
		String serialNo = packet.serialNo;
		// Serial numbers "-1" and "0" pass without a pending request. Any other unmatched reply is
		// dropped, including one arriving after its timeout.
		if ((this.packetCache.containsKey(serialNo)) || (serialNo.equals("-1"))
				|| (serialNo.equals("0")))
		{
			this.packetCache.remove(serialNo);
			onHandleReturnPacket(packet);
		}
	}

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
		ItemListRequest localItemListRequest = new ItemListRequest();
		ListCategory localListCategory = new ListCategory();
		localListCategory.name = "3";
		localItemListRequest.items.add(localListCategory);
		sendRequest(localItemListRequest);
	}
}
