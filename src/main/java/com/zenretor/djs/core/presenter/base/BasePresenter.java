package com.zenretor.djs.core.presenter.base;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.packet.base.ApiPacket;

/**
 * Base of the quote presenters: every accepted reply goes to onResponse.
 */
public abstract class BasePresenter extends DataService implements ResponseListener
{
    public BasePresenter(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    protected void onHandleReturnPacket(ApiPacket packet)
    {
        onResponse(packet);
    }

    /**
     * Forgets the pending requests, so late replies for the old page are dropped.
     */
    public synchronized void cancelSubscription()
    {
        this.packetCache.clear();
    }
}
