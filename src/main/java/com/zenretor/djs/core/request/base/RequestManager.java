package com.zenretor.djs.core.request.base;

import com.zenretor.djs.app.activity.BaseActivity;
import com.zenretor.djs.core.viewdata.DataService;
import com.zenretor.djs.packet.base.ApiPacket;

/**
 * Base of the request managers: every accepted reply goes to handleResponse.
 */
public abstract class RequestManager extends DataService
{
    public RequestManager(BaseActivity activity)
    {
        super(activity);
    }

    @Override
    protected void onHandleReturnPacket(ApiPacket packet)
    {
        handleResponse(packet);
    }

    protected abstract void handleResponse(ApiPacket packet);
}
