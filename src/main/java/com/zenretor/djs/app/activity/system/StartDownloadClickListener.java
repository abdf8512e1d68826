/*
 * View click listener that calls startDownload; it is attached to the percent text, which a
 * failure makes clickable so a tap retries the download.
 */
package com.zenretor.djs.app.activity.system;

import android.view.View;

final class StartDownloadClickListener implements View.OnClickListener
{
	final UpgradeDownloadingHandler downloader;

	StartDownloadClickListener(UpgradeDownloadingHandler downloader)
	{
		this.downloader = downloader;
	}

	@Override
	public final void onClick(View view)
	{
        downloader.startDownload();
	}
}
