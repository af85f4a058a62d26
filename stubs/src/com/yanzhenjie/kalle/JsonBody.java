// Stand-in for Kalle (com.yanzhenjie.kalle): a JSON text request body.
package com.yanzhenjie.kalle;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okio.BufferedSink;

/**
 * An OkHttp RequestBody, unlike Kalle's own body type.
 */
public class JsonBody extends okhttp3.RequestBody {
    private final byte[] bytes;

    public JsonBody(String json) {
        bytes = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return MediaType.get("application/json; charset=utf-8");
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(bytes);
    }
}
