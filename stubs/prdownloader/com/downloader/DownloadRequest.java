// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry reached here serves:
// a small working replacement with only the members that SamPlayer calls.
// Downloads over HTTP with okhttp on a worker thread, resumes with a Range request where it was
// paused, and calls its listeners on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final File file;
    private int downloadId;
    private volatile boolean paused;
    private volatile int generation;
    private Future<?> running;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    // nothing here cancels a download, so the listener is never called
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        // the same file from the same address has the same id: a paused one goes on where it stopped
        downloadId = (url + File.separator + file.getPath()).hashCode();
        DownloadRequest earlier = PRDownloader.REQUESTS.put(downloadId, this);
        if (earlier != null && earlier.paused) {
            schedule(earlier.running);
        } else {
            file.delete();
            schedule(null);
        }
        return downloadId;
    }

    synchronized void pause() {
        paused = true;
        generation++;
    }

    synchronized void resume() {
        if (paused) {
            paused = false;
            schedule(running);
        }
    }

    /** Runs the download once the run before it, on the same file, has stopped. */
    private synchronized void schedule(Future<?> before) {
        int run = generation;
        running = EXECUTOR.submit(() -> {
            if (before != null) {
                try {
                    before.get();
                } catch (Exception ignored) {
                }
            }
            run(run);
        });
    }

    private void run(int run) {
        if (onStartOrResumeListener != null) {
            MAIN.post(onStartOrResumeListener::onStartOrResume);
        }
        file.getParentFile().mkdirs();
        // This stub writes into the named file itself and resumes from that file's length.
        // PRDownloader writes to a temporary file and renames it only when the download is done,
        // so here a half-loaded file already has its final name.
        long offset = file.length();
        Request.Builder request = new Request.Builder().url(url);
        if (offset > 0) {
            request.header("Range", "bytes=" + offset + "-");
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail("server error " + response.code());
                return;
            }
            boolean append = response.code() == 206;
            long current = append ? offset : 0;
            long total = current + body.contentLength();
            byte[] buffer = new byte[8192];
            long reported = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (generation != run) {
                        out.flush();
                        if (onPauseListener != null) {
                            MAIN.post(onPauseListener::onPause);
                        }
                        return;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    if (onProgressListener != null && (current - reported >= 64 * 1024 || current == total)) {
                        reported = current;
                        Progress progress = new Progress(current, total);
                        MAIN.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            PRDownloader.REQUESTS.remove(downloadId);
            MAIN.post(onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            fail("connection error: " + e.getMessage());
        }
    }

    private void fail(String message) {
        PRDownloader.REQUESTS.remove(downloadId);
        MAIN.post(() -> onDownloadListener.onError(new Error(message)));
    }
}
