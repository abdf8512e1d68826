/*
 * Body of the download thread: unless the thread was already interrupted, it logs url and
 * fileName, clears the cancel flag and runs the whole downloadFile on this background thread.
 */
package com.zenretor.djs.app.activity.system;

import android.util.Log;

final class DownloadRunnable implements Runnable
{
 final UpgradeDownloadingHandler activity;

DownloadRunnable(UpgradeDownloadingHandler upgradedownloadinghandler)
{
 activity = upgradedownloadinghandler;
}

@Override
public final void run()
{
 if (!Thread.interrupted())
 {
  Log.i(activity.tag, (new StringBuilder("url=")).append(activity.url).toString());
  Log.i(activity.tag, (new StringBuilder("fileName=")).append(activity.fileName).toString());
  // Reset before each run; otherwise a retry after cancel() would stop at its first chunk.
  activity.cancelled = false;
  activity.downloadFile(activity.url);
 }
}
}
