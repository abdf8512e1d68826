/*
 * Turns status messages posted by the download thread into dialog updates on the thread that
 * created the handler. A message with what 1 shows progress, 2 marks success and launches the
 * package installer, 3 logs a pause, and -1 shows a failure reason and makes the percent text
 * clickable so a tap retries. The download loop runs off the UI thread, so only this handler
 * touches the views.
 */
package com.zenretor.djs.app.activity.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.djs.log.Logger2;
import com.lorsaren.dianzheng.R;

final class DownloadHandler extends Handler
{
	final UpgradeDownloadingHandler downloader;

	DownloadHandler(UpgradeDownloadingHandler downloader)
	{
		super();
		this.downloader = downloader;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			case 1:
				downloader.percentView.setClickable(false);
				downloader.progressBar.setProgress(message.arg1);
				downloader.titleView.setVisibility(View.INVISIBLE);
				downloader.percentView.setText((new StringBuilder(String.valueOf(message.arg1)))
						.append("%").toString());
				return;

			case 2:
				Logger2.DEBUG.logWarn(downloader.tag, "下载成功");
				downloader.titleView.setText(downloader.getResources().getString(
						R.string.download_success));
				downloader.percentView.setText("100%");
				downloader.progressBar.setProgress(100);

				if (!ActivityStack.isExternalStorageAvailable())//设备本身已具备可读属性，则不需要重写读取权限，否则安装安装程序包时会失败。
					downloader.rewriteWorldReadable();
				Uri uri = Uri.fromFile(downloader.apkFile);
				Logger2.ERROR.logError(uri.toString());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				downloader.context.startActivity(intent);

			// Success falls through into default. After the installer starts, destroy dismisses
			// the dialog and unregisters the receiver, and unknown codes get the same teardown.
			default:
                downloader.destroy();
				return;

			case 3:
				Logger2.DEBUG.logWarn(downloader.tag, "下载暂停");
				return;

			case -1:
				Logger2.DEBUG.logWarn(downloader.tag, "下载失败");
				downloader.percentView.setClickable(true);
				downloader.titleView.setVisibility(View.VISIBLE);
				// arg1 -2 means the file couldn't be created or the server sent no length, and -3
				// is another I/O failure; any other value keeps the current title.
				if (message.arg1 == -2)
					downloader.titleView.setText(R.string.download_fail_createfail);
				else if (message.arg1 == -3)
					downloader.titleView.setText(R.string.download_fail_checknet);
				// cancel() clears downloadThread, so the retry tap on the percent text can start a
				// fresh thread that resumes from the partial file.
				downloader.cancel();
				return;
		}
	}
}
