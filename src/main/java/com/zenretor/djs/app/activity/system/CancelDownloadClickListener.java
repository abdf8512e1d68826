/*
 * Dialog button listener that stops the upgrade download through destroy, which dismisses the
 * dialog, unregisters its receiver and cancels the thread.
 */
package com.zenretor.djs.app.activity.system;

import android.content.DialogInterface;

final class CancelDownloadClickListener implements DialogInterface.OnClickListener
{
	final UpgradeDownloadingHandler downloader;

	CancelDownloadClickListener(UpgradeDownloadingHandler downloader)
	{
		this.downloader = downloader;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
        downloader.destroy();
	}
}
