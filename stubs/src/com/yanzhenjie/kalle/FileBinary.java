// Stand-in for Kalle (com.yanzhenjie.kalle): a file sent as a form part, reporting the percent of it written.
package com.yanzhenjie.kalle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileBinary implements Binary {
    private final File file;
    private ProgressBar<FileBinary> progressBar;

    public FileBinary(File file) {
        this.file = file;
    }

    public void onProgress(ProgressBar<FileBinary> progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public String name() {
        return file.getName();
    }

    @Override
    public long length() {
        return file.length();
    }

    @Override
    public String contentType() {
        String type = URLConnection.guessContentTypeFromName(name());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        long total = length(), done = 0;
        int last = -1, n;
        byte[] buf = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != last) report(last = percent);
            }
        }
        if (last != 100) report(100);
    }

    private void report(int percent) {
        ProgressBar<FileBinary> bar = progressBar;
        if (bar != null) Kalle.onMain(() -> bar.progress(this, percent));
    }
}
