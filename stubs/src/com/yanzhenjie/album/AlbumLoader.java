// Stand-in for Album (com.yanzhenjie.album): the app's image loader handed to Album.initialize.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {

    void load(ImageView imageView, AlbumFile albumFile);

    void load(ImageView imageView, String url);
}
