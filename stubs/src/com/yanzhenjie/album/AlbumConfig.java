// Stand-in for Album (com.yanzhenjie.album): the configuration handed to Album.initialize.
package com.yanzhenjie.album;

import android.content.Context;

public class AlbumConfig {

    private AlbumConfig() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * The loader is dropped here, while Album uses it to draw images.
         */
        public Builder setAlbumLoader(AlbumLoader loader) {
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig();
        }
    }
}
