package com.zenretor.djs.app.activity.system;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener
{
	final UpgradeDownloadingHandler activity;

	CancelDownloadClickListener(UpgradeDownloadingHandler upgradedownloadinghandler)
	{
		activity = upgradedownloadinghandler;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
        activity.destroy();
	}
}
