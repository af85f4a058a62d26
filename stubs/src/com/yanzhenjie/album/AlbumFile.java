// Stand-in for Album (com.yanzhenjie.album): a picked file, copied to local storage.
package com.yanzhenjie.album;

public class AlbumFile {

    private final String path;

    AlbumFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
