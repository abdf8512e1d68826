package com.zenretor.djs.app.activity.system;

import android.view.View;

final class StartDownloadClickListener implements View.OnClickListener
{
	final UpgradeDownloadingHandler activity;

	StartDownloadClickListener(UpgradeDownloadingHandler upgradedownloadinghandler)
	{
		activity = upgradedownloadinghandler;
	}

	@Override
	public final void onClick(View view)
	{
        activity.startDownload();
	}
}
