// Stand-in for Album (com.yanzhenjie.album): the configuration Album.initialize keeps.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {

    private final AlbumLoader albumLoader;

    private AlbumConfig(Builder builder) {
        albumLoader = builder.albumLoader;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private AlbumLoader albumLoader;

        private Builder() {
        }

        public Builder setAlbumLoader(AlbumLoader loader) {
            albumLoader = loader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
