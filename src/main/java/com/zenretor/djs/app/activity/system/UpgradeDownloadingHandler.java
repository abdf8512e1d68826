/*
 * Downloads an upgrade APK on a background thread and resumes partial files with HTTP Range
 * requests, then opens the system package installer. startDownload shows a non-cancelable progress
 * dialog and registers a receiver. It then reconciles the requested URL with the one stored in
 * preferences and starts a thread that runs downloadFile. The thread reports through sendStatus to
 * DownloadHandler, which updates the views. Preferences keep url, file_length and percent across
 * runs so a later start can resume, and destroy tears all of this down.
 */
package com.zenretor.djs.app.activity.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenretor.api.util.ActivityStack;
import com.zenretor.api.util.TextUtil;
import com.zenretor.djs.app.view.CustomDialog;
import com.zenretor.djs.log.Logger2;
import com.lorsaren.dianzheng.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * APK下载处理类
 */
public final class UpgradeDownloadingHandler {

    /**
     * Registered in startDownload. The install action opens the installer on apkFile, and the
     * pause action returns without doing anything.
     */
    public class UpgradeBroadcastReceiver extends BroadcastReceiver {
        final UpgradeDownloadingHandler handler;

        public UpgradeBroadcastReceiver(UpgradeDownloadingHandler downloader) {
            super();
            handler = downloader;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if (actionName.equals("com.com.zscf.djs.comm.broadcast.pause")) {
                return;
            } else if (actionName.equals("com.com.zscf.djs.comm.broadcast.install")) {
                Uri uri = Uri.fromFile(handler.apkFile);
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                handler.context.startActivity(installIntent);
                return;
            }
            // Reached for any other action. Only a package-added broadcast deletes the downloaded
            // APK, and only when the file still exists, so the file doesn't linger after a package
            // is installed.
            if (actionName.equals(Intent.ACTION_PACKAGE_ADDED) && handler.apkFile.exists()) {
                handler.apkFile.delete();
            }
        }
    }

    /**
     * Used for preferences, storage directories, resources, receiver registration and starting the
     * installer; FLAG_ACTIVITY_NEW_TASK lets that start work from a non-activity context.
     */
    final Context context;
    ProgressBar progressBar;
    String tag;
    /**
     * URL being fetched; startDownload loads it from and saves it to preferences under "url", and
     * resolveFile derives fileName from it.
     */
    String url;
    TextView titleView;
    String fileName;
    /**
     * Set by resolveFile before the thread starts; the installer intent and the receiver both use
     * it.
     */
    File apkFile;
    TextView percentView;
    /**
     * Written by the download thread after each chunk and saved to preferences on pause or
     * failure, so the next run knows a partial file may be resumed.
     */
    int percent;
    /**
     * Set by cancel() and checked after each chunk; DownloadRunnable clears it before each
     * download.
     */
    boolean cancelled;
    /**
     * URL passed by the caller; a blank value means the URL stored in preferences is reused.
     */
    private final String downloadUrl;
    private CustomDialog dialog;
    private UpgradeBroadcastReceiver broadcastReceiver;
    /**
     * Inflated once and reused as the dialog content; DownloadHandler updates the title, percent
     * and progress views it holds.
     */
    private final View dialogView;


    /**
     * Created in the constructor, so status messages run on the looper of the constructing thread.
     */
    private Handler handler;
    /**
     * Non-null while a thread is running; cancel() clears it so startDownload can start another.
     */
    private Thread downloadThread;

    /**
     * Only builds the views and the handler; nothing is downloaded or registered until
     * startDownload. The percent text starts unclickable but is already wired to
     * StartDownloadClickListener, so a failure turns it into a retry button.
     */
    public UpgradeDownloadingHandler(Context context, String downloadUrl) {
        super();
        tag = "Upgrade";
        percent = 0;
        cancelled = false;
        dialog = null;
        handler = new DownloadHandler(this);
        this.context = context;
        this.downloadUrl = downloadUrl;
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_downloading_main, null);
        titleView = (TextView) dialogView.findViewById(R.id.n_title_hint);
        percentView = (TextView) dialogView.findViewById(R.id.n_text);
        progressBar = (ProgressBar) dialogView.findViewById(R.id.n_progress);
        titleView.setText(context.getResources().getString(R.string.download_prep));
        percentView.setText((new StringBuilder(String.valueOf(percent))).append("%").toString());
        progressBar.setProgress(percent);
        percentView.setClickable(false);
        percentView.setOnClickListener(new StartDownloadClickListener(this));
    }

    /**
     * The saved percent decides whether an existing file is a resumable partial: 0 means start
     * over, and 100 means it finished.
     */
    private void savePercent(int percent) {
        getPrefs().edit().putInt("percent", percent).commit();
    }

    /**
     * Called from the download thread. what is 1 for progress, 2 for success, 3 for paused and -1
     * for failed, and arg1 carries the percent or a failure code.
     */
    final void sendStatus(int what, int arg1) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.arg1 = arg1;
        handler.sendMessage(message);
    }

    /**
     * Runs on the download thread. It first discards local bytes that can't be resumed. Then it
     * reports an already complete file, treats an unknown length as a failure, or requests the
     * missing range and writes it at the end of the file. Example: saved length 5,000,000, a local
     * file of 2,000,000 bytes and saved percent 40 give the Range bytes=2000000-5000000, with
     * writing starting at offset 2,000,000.
     */
    final void downloadFile(String fileUrl) {
        int status = 0;
        try {
            int contentLength = 0;
            File file = new File(getDownloadDir(), fileName);
            long length = file.length();
            // A non-empty file while the saved percent is 0 wasn't left by a paused or failed run,
            // so it can't be resumed.
            if (length > 0L && getPercent() == 0) {
                Logger2.DEBUG.logWarn(tag, "====下载时=不是断点续传的文件，删掉====");
                file.delete();
                length = 0;
            }

            URL url = new URL(fileUrl);
            // This first connection only learns the server's length; -1 means the server sent
            // none.
            contentLength = url.openConnection().getContentLength();
            // With a known length, the file is discarded if it is longer than the server copy or
            // differs from the saved length; this also catches a URL change, which saved -1.
            if ((length > (long) contentLength || contentLength != getFileLength()) && contentLength != -1) {
                Logger2.DEBUG.logWarn(tag, "====下载时=文件不同，删掉====");
                file.delete();
                length = 0;
            }
            // The local file already matches the server length, so success is reported without
            // downloading; -1 never matches because a file length is never negative.
            if ((long) contentLength == length) {
                status = 0;
                sendStatus(2, status);
            } else if (contentLength == -1) {
                status = -2;
                sendStatus(-1, status);
            } else {
                // Remembered so a later run can tell whether the partial file belongs to the same
                // APK.
                saveFileLength(contentLength);
                HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
                httpurlconnection.setConnectTimeout(10000);
                httpurlconnection.setReadTimeout(10000);
                // Asks only for the bytes from the current local length onward.
                httpurlconnection.addRequestProperty("Range", (new StringBuilder("bytes=")).append(length).append("-").append(contentLength).toString());
                InputStream inputstream = httpurlconnection.getInputStream();
                if (httpurlconnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL)// 服务器未按 Range 续传, 整个文件从头写
                    length = 0;
                RandomAccessFile randomaccessfile = null;
                try {
                    if (inputstream != null) {
                        randomaccessfile = new RandomAccessFile(file, "rw");
                        // Seeks to the resume point, or to 0 when the file was discarded or the
                        // server ignored the Range.
                        randomaccessfile.seek(length);
                        byte buffer[] = new byte[2048];
                        // Counts from the resume offset so percent covers the whole file; for
                        // example, 2,500,000 of 5,000,000 gives 50.
                        float downloaded = length;
                        while (true) {
                            int read = inputstream.read(buffer);
                            if (read == -1)
                                break;
                            randomaccessfile.write(buffer, 0, read);
                            downloaded += (float) read;
                            // Computed in float, so 100 times a byte count above about 21,474,836
                            // doesn't overflow int.
                            percent = (int) ((100F * downloaded) / (float) contentLength);
                            sendStatus(1, percent);
                            // An interrupt from cancel() surfaces here as InterruptedException.
                            TimeUnit.MICROSECONDS.sleep(10L);
                            // The flag catches a cancel that arrives while the thread isn't
                            // sleeping; both paths end in the pause branch.
                            if (cancelled)
                                throw new InterruptedException();
                        }
                    }
                } finally {// 取消或读写失败时也关闭
                    inputstream.close();
                    if (randomaccessfile != null) {
                        randomaccessfile.close();
                    }
                    httpurlconnection.disconnect();
                }
                // Reached only when the stream ends normally; percent 100 marks the file complete
                // for isFileDownloaded.
                status = 0;
                sendStatus(2, status);
                savePercent(100);
            }
        } catch (InterruptedException interruptedexception) {
            status = 0;
            sendStatus(3, status);
            savePercent(percent);
            interruptedexception.printStackTrace();
        } catch (FileNotFoundException filenotfoundexception) {
            status = -2;
            sendStatus(-1, status);
            savePercent(percent);
            filenotfoundexception.printStackTrace();
        } catch (IOException ioexception) {
            status = -3;
            sendStatus(-1, status);
            savePercent(percent);
            ioexception.printStackTrace();
        }
    }

    /**
     * Used only when no new URL was given. It returns true when the local file's length equals the
     * saved expected length. A mismatched file is deleted when the saved percent is 0 or 100,
     * since then it is not a paused partial; a percent in between keeps it for resume.
     */
    private boolean isFileDownloaded(String filePath) {
        // 获取文件名
        String fileName = filePath
                .substring(this.url.lastIndexOf("/") + 1);
        // The only caller passes this.url, so the index taken from this.url fits filePath.
        File file = new File(getDownloadDir(), fileName);
        if (file.exists()) {
            if (file.length() == getFileLength()) {
                Logger2.DEBUG.logWarn(tag, "====文件已存在====");
                return true;
            } else {
                Logger2.DEBUG.logWarn(tag, "====文件已存在，但不同====");
                Logger2.DEBUG.logWarn(tag, "====getPercent====" + getPercent());
                // 不是断点续传的文件,删掉
                if (getPercent() == 0 || getPercent() == 100) {
                    Logger2.DEBUG.logWarn(tag, "====不是断点续传的文件，删掉====");
                    file.delete();
                }
                return false;
            }
        }
        return false;
    }
    /**
     * Skips the write when the value is unchanged.
     */
    private void saveFileLength(int length) {
        if (getFileLength() != length)
            getPrefs().edit().putInt("file_length", length).commit();
    }

    /**
     * Removes the file left by a previous URL; the name is the part after the last slash, as in
     * resolveFile.
     */
    private void deleteFile(String url) {
        // 获取文件名
        String fileUrl = url;
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        File file = new File(getDownloadDir(), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * For example, dir/app.apk gives app.apk; with no slash, lastIndexOf returns -1 and the whole
     * url becomes the name.
     */
    private void resolveFile() {
        fileName = url.substring(url.lastIndexOf("/") + 1);
        apkFile = new File(getDownloadDir(), fileName);
    }

    /**
     * The flag stops the read loop between chunks and the interrupt breaks the sleep. Clearing the
     * reference lets startDownload start a new thread while the old one winds down on its own.
     */
    final void cancel() {
        cancelled = true;
        if (downloadThread != null) {
            downloadThread.interrupt();
            downloadThread = null;
        }
    }


    /**
     * Rewrites the downloaded file so that it is world readable.
     */
    final void rewriteWorldReadable() {
        // Reads fileName from the app's private files through openFileInput and writes the same
        // bytes back in world readable mode. That private directory is what getDownloadDir returns
        // when external storage is unavailable. Any exception is logged and swallowed, so the
        // caller goes on to the installer regardless.
        try {
            final FileInputStream fis = context.openFileInput(fileName);
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = fis.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            fis.close();
            final FileOutputStream fos = context.openFileOutput(fileName,
                    Context.MODE_WORLD_READABLE);
            fos.write(byteArrayOutputStream.toByteArray());
            fos.flush();
            fos.close();
            byteArrayOutputStream.close();
        } catch (Exception e) {
            Logger2.ERROR.logException("转换读取权限异常。", e);
        }
    }

    final int getPercent() {
        // 0 when nothing has been saved yet, which downloadFile treats as no resumable file.
        return getPrefs().getInt("percent", 0);
    }

    private SharedPreferences getPrefs() {
        // Preferences named after the package; they hold url, file_length and percent.
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_APPEND);
    }

    private int getFileLength() {
        // 0 when never saved, and -1 after a URL change, so a fresh length never matches it.
        return getPrefs().getInt("file_length", 0);
    }

    /**
     * File saved location.
     */
    final File getDownloadDir() {
        // The external app files directory is used unless external storage is unavailable; then
        // the internal files directory is used.
        File cacheDir = context.getExternalFilesDir(null);
        if (!ActivityStack.isExternalStorageAvailable()) {
            cacheDir = context.getFilesDir();
        }
        Logger2.ERROR.logError("APK保存位置："
                + cacheDir.getAbsolutePath());
        return cacheDir;
    }

    /**
     * The first call builds the dialog, registers the receiver, settles which URL to fetch and
     * starts the thread.
     */
    public final void startDownload() {
        // 对话框已在：下载失败后点击百分比重试，重新起下载线程（断点续传）
        if (dialog != null) { if (downloadThread == null) (downloadThread = new Thread(new DownloadRunnable(this))).start(); return; }

        dialog = new CustomDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.download_doing_title1));
        dialog.setContentView(dialogView);
        // Not cancelable, so the dialog closes only through its cancel button or destroy.
        dialog.setNotCancelable();
        dialog.setNegativeButton(R.string.cancel, new CancelDownloadClickListener(this)).show();

        broadcastReceiver = new UpgradeBroadcastReceiver(this);
        IntentFilter intentfilter = new IntentFilter();
        intentfilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentfilter.addDataScheme("package");
        intentfilter.addAction("com.com.zscf.djs.comm.broadcast.install");
        // Registered here and unregistered in destroy.
        context.registerReceiver(broadcastReceiver, intentfilter);

        url = getPrefs().getString("url", "");
        // A blank downloadUrl reuses the stored URL. If that file is complete, success is reported
        // and no thread starts.
        if (TextUtil.isBlank(downloadUrl)) {
            if (isFileDownloaded(url)) {
                resolveFile();
                sendStatus(2, 0);
                return;
            }
        } else {// 先取得更新地址，再检测地址是否已经保存过APK文件了
            final String newUrl = downloadUrl;
            final String currentUrl = url;

            // The comparison ignores case. A different URL deletes the old file and resets length
            // to -1 and percent to 0, so downloadFile starts fresh.
            if (!newUrl.equalsIgnoreCase(currentUrl)) {// 不同
                deleteFile(url);
                saveFileLength(-1);
                savePercent(0);
                url = newUrl;
                getPrefs().edit().putString("url", url).commit();
            }// 相同: 长度与已存文件的比较在下载线程中 (downloadFile)
        }

        resolveFile();

        if (downloadThread == null) {
            downloadThread = new Thread(new DownloadRunnable(this));
            downloadThread.start();
        }
    }

    public final void destroy() {
        if (dialog != null)
            dialog.dismissIfShowing();
        // unregisterReceiver throws when the receiver was never registered, for example when
        // destroy runs before startDownload; that exception is ignored here.
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {

        }
        // Cancelled last, so a running thread ends in the pause branch and saves its percent.
        cancel();
    }

    /**
     * DownloadHandler calls this for its string resources.
     */
    public final Resources getResources() {
        return context.getResources();
    }

}
