// Stand-in for Kalle (com.yanzhenjie.kalle.download): a GET streamed into directory/fileName with progress; cancellable.
package com.yanzhenjie.kalle.download;

import com.yanzhenjie.kalle.Canceller;
import com.yanzhenjie.kalle.Kalle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public final class Download {
    public interface ProgressBar {
        /** progress in percent (0 while the length is unknown), bytes so far, speed in bytes per second. */
        void onProgress(int progress, long byteCount, long speed);
    }

    public static class Api {
        private final String url;
        private String directory;
        private String fileName;
        private ProgressBar progressBar;

        public Api(String url) {
            this.url = url;
        }

        public Api directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Api fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Api onProgress(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Canceller perform(SimpleCallback callback) {
            Kalle.onMain(callback::onStart);
            okhttp3.Call call;
            try {
                call = Kalle.client().newCall(new okhttp3.Request.Builder().url(url).build());
            } catch (IllegalArgumentException e) {
                Kalle.onMain(() -> callback.onException(Kalle.error(e)));
                return () -> { };
            }
            File file = new File(directory, fileName);
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call c, IOException e) {
                    file.delete();
                    if (c.isCanceled()) Kalle.onMain(callback::onCancel);
                    else Kalle.onMain(() -> callback.onException(Kalle.error(e)));
                }

                @Override
                public void onResponse(okhttp3.Call c, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + r.message());
                        file.getAbsoluteFile().getParentFile().mkdirs();
                        long total = r.body().contentLength(), done = 0, start = System.currentTimeMillis();
                        int last = -1, n;
                        byte[] buf = new byte[8192];
                        // Each run writes the file from byte zero, and a failure deletes it.
                        // Kalle's downloader can resume a partial file with a Range request, which
                        // this stub never sends.
                        try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                done += n;
                                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                ProgressBar bar = progressBar;
                                if (percent != last && bar != null) {
                                    last = percent;
                                    long bytes = done, speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                                    Kalle.onMain(() -> bar.onProgress(percent, bytes, speed));
                                }
                            }
                        }
                        Kalle.onMain(() -> callback.onFinish(file.getAbsolutePath()));
                    } catch (IOException e) {
                        onFailure(c, e);
                    }
                }
            });
            return call::cancel;
        }
    }
}
