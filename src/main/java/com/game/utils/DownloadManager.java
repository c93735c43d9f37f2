/*
 * Downloads a URL to a file in the background with OkHttp and reports progress, success or failure
 * through a listener. The two-argument download passes in a built-in listener whose callbacks only
 * write the static state and percent that getDownloadState and getProgress return for polling. One
 * static client is made on the first download and reused after that. Helpers copy a file and
 * create a file's parent directories.
 */
package com.game.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_DOWNLOADSUCCESS = 2;
    private static final int STATE_IDLE = 0;
    private static String TAG = "DownloadManager";
    private static final int STATE_REQUESTFAIL = -1;
    private static final int STATE_SAVEFAIL = -2;
    private static OkHttpClient mHttpClient; 
    /**
     * Both fields are volatile because OkHttp worker threads write them while other threads poll
     * them. mState holds one of the STATE_ constants. download never resets mProgress, so it keeps
     * the last percent until the first onProgress of a new download.
     */
    private static volatile int mState;
    private static volatile int mProgress;
    /**
     * Every download started through the two-argument overload reports into this one listener, so
     * they all share the same two fields.
     */
    private static final OnDownloadListener mListener = new OnDownloadListener() {
        @Override
        public void onSuccess(String savePath) {
            mState = STATE_DOWNLOADSUCCESS;
        }

        @Override
        public void onProgress(int progress) {
            mState = STATE_DOWNLOADING;
            mProgress = progress;
        }

        @Override
        public void onFail(int state,String res) {
            // state is STATE_REQUESTFAIL or STATE_SAVEFAIL, so after a failure getDownloadState
            // returns a negative value.
            mState = state;
            Log.i(TAG,"onFail = " + state);
        }
    };

    public static void  download(final String resUrl,final String savePath) {
        download(resUrl,savePath,mListener);
    }

    public static int getDownloadState() {
        return mState;
    }

    public static int getProgress() {
        return mProgress;
    }

    public static void download(final String resUrl, final String savePath, final OnDownloadListener downloadListener) { // url-资源路径            savePath-文件保持位置
        if (null == mHttpClient){
            mHttpClient = new OkHttpClient();
        }
        // This is set even when the caller passes its own listener. A poll made right after
        // download returns then shows downloading, not the result of an earlier download.
        mState = STATE_DOWNLOADING;
        Request request = new Request.Builder()
                .url(resUrl)
                .build();
        Call call = mHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure writes nothing, and any existing file at savePath is left as
                // it was.
                downloadListener.onFail(STATE_REQUESTFAIL,"onFailure");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error status such as 404 is a failed request: its body is not saved and the
                // old file stays.
                if (!response.isSuccessful()) {
                    response.close();
                    downloadListener.onFail(STATE_REQUESTFAIL,"onResponse " + response.code());
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                FileOutputStream fos = null;
                // FileOutputStream throws if the directory is missing, and that would end in
                // STATE_SAVEFAIL. The old file is removed before writing starts, so it is gone
                // even if this download then fails.
                ensureFileDirExist(savePath);
                File file = new File(savePath);//文件存储路径
                if (file.exists()) {
                    file.delete();
                }
                try {
                    long count = 0;
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    long sum = response.body().contentLength();
                    int len = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        count += len;
                        // contentLength() is -1 when the length is unknown: no progress then;
                        // with 1000 of 4000 bytes read it is 25.
                        if (sum > 0) {
                            downloadListener.onProgress((int) ((count * 1.0f / sum)*100));
                        }
                    }
                    fos.flush();
                    // The stream is closed before onSuccess, so the file is complete when the
                    // listener reads it. The second close in finally has no further effect.
                    fos.close();
                    downloadListener.onSuccess(savePath);
                } catch (Exception e) {
                    // This catches any read or write error, and also a null body. A partly written
                    // file stays at savePath.
                    downloadListener.onFail(STATE_SAVEFAIL,"onResponse Exception");
                } finally {
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns false if src is missing or is a directory. dest is deleted first, so after a failed
     * copy dest is missing or incomplete.
     */
    public static boolean copyFile(String src, String dest) {
        File fi_src = new File(src);
        if (!(fi_src.exists() && fi_src.isFile())) {
            return false;
        }
        File dest_file = new File(dest);
        if (dest_file.exists()) {
            dest_file.delete();
        }
        // Both streams are closed also when a read or write throws.
        try (FileInputStream fi = new FileInputStream(fi_src);
             FileOutputStream fo = new FileOutputStream(dest_file)) {
            byte[] cache = new byte[1024];
            int i = 0;
            while ((i = fi.read(cache)) != -1) {
                fo.write(cache, 0, i);
            }
            fo.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * If the file itself already exists, no directory work is done.
     */
    public static void ensureFileDirExist(String filePath) {
        File file = new File(filePath);
        if (file.exists()) return;

        File parentFile = file.getParentFile();
        // A null parent, when filePath has no directory part, needs no directory made.
        if (parentFile == null || parentFile.exists()) return;

        parentFile.mkdirs();
    }

    /**
     * The callbacks run on an OkHttp thread, not the caller's thread. onProgress can repeat the
     * same percent across several chunks.
     */
    public interface OnDownloadListener {
        void onSuccess(String saveAddr);

        void onProgress(int progress);

        void onFail(int state,String res);
    }
}
