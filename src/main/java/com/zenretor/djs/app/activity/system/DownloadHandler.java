package com.zenretor.djs.app.activity.system;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.djs.log.Logger2;
import com.lorsaren.dianzheng.R;

final class DownloadHandler extends Handler
{
	final UpgradeDownloadingHandler activity;

	DownloadHandler(UpgradeDownloadingHandler upgradedownloadinghandler)
	{
		super();
		activity = upgradedownloadinghandler;
	}

	@Override
	public final void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			case 1:
				activity.percentView.setClickable(false);
				activity.progressBar.setProgress(message.arg1);
				activity.titleView.setVisibility(4);
				activity.percentView.setText((new StringBuilder(String.valueOf(message.arg1)))
						.append("%").toString());
				return;

			case 2:
				Logger2.DEBUG.logWarn(activity.tag, "下载成功");
				activity.titleView.setText(activity.getResources().getString(
						R.string.download_success));
				activity.percentView.setText("100%");
				activity.progressBar.setProgress(100);

				if (!ActivityStack.isExternalStorageAvailable())//设备本身已具备可读属性，则不需要重写读取权限，否则安装安装程序包时会失败。
					activity.rewriteWorldReadable();
				Uri uri = Uri.fromFile(activity.apkFile);
				Logger2.ERROR.logError(uri.toString());
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				intent.setFlags(0x10000000);
				activity.context.startActivity(intent);

			default:
                activity.destroy();
				return;

			case 3:
				Logger2.DEBUG.logWarn(activity.tag, "下载暂停");
				return;

			case -1:
				Logger2.DEBUG.logWarn(activity.tag, "下载失败");
				activity.percentView.setClickable(true);
				activity.titleView.setVisibility(0);
				if (message.arg1 == -2)
					activity.titleView.setText(R.string.download_fail_createfail);
				else if (message.arg1 == -3)
					activity.titleView.setText(R.string.download_fail_checknet);
				activity.cancel();
				return;
		}
	}
}
