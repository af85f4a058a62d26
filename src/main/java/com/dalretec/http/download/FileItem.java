package com.dalretec.http.download;

/**
 * One local file for HttpUtils.uploadFiles: its path, and its index and upload percent as the
 * upload reports them.
 */
public class FileItem {

    private final String url;
    private int position;
    private int progress;

    public FileItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
