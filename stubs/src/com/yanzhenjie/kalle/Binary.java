// Stand-in for Kalle (com.yanzhenjie.kalle): a file part of a multipart form.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.io.OutputStream;

public interface Binary {
    String name();

    long length();

    String contentType();

    void writeTo(OutputStream out) throws IOException;
}
