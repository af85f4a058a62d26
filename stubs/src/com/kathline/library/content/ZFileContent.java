// Stand-in for ZFileManager (com.kathline.library): holds the shared configuration.
package com.kathline.library.content;

public final class ZFileContent {

    private static final ZFileConfiguration CONFIG = new ZFileConfiguration();

    public static ZFileConfiguration getZFileConfig() {
        return CONFIG;
    }
}
