// Stand-in for Kalle (com.yanzhenjie.kalle): a multipart form (text params and file parts) that reports the percent written.
package com.yanzhenjie.kalle;

import com.yanzhenjie.kalle.exception.WriteException;

import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Unlike Kalle, whose bodies are its own RequestBody type, this one is an OkHttp RequestBody.
 */
public class FormBody extends okhttp3.RequestBody {
    private final okhttp3.RequestBody body;
    private ProgressBar<FormBody> progressBar;

    private FormBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void onProgress(ProgressBar<FormBody> progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long done;
            int last = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                done += byteCount;
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                ProgressBar<FormBody> bar = progressBar;
                if (percent != last && bar != null) {
                    last = percent;
                    Kalle.onMain(() -> bar.progress(FormBody.this, percent));
                }
            }
        });
        try {
            body.writeTo(counting);
            counting.flush();
        } catch (IOException e) {
            throw new WriteException(e.getMessage(), e);
        }
    }

    public static class Builder {
        private final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        private boolean empty = true;

        public Builder param(String key, String value) {
            multipart.addFormDataPart(key, value == null ? "" : value);
            empty = false;
            return this;
        }

        public Builder binary(String key, Binary binary) {
            // Built by hand so that file names outside ASCII are allowed in the part header.
            String disposition = "form-data; name=\"" + key + "\"; filename=\"" + binary.name().replace("\"", "%22") + "\"";
            multipart.addPart(new Headers.Builder().addUnsafeNonAscii("Content-Disposition", disposition).build(),
                    new okhttp3.RequestBody() {
                        @Override
                        public MediaType contentType() {
                            return MediaType.parse(binary.contentType());
                        }

                        @Override
                        public long contentLength() {
                            return binary.length();
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            binary.writeTo(sink.outputStream());
                        }
                    });
            empty = false;
            return this;
        }

        public Builder binaries(String key, List<Binary> binaries) {
            for (Binary binary : binaries) binary(key, binary);
            return this;
        }

        public FormBody build() {
            // OkHttp refuses a multipart body without parts, so an empty form is written by hand.
            return new FormBody(empty ? okhttp3.RequestBody.create(MediaType.get("multipart/form-data; boundary=empty"), "--empty--\r\n".getBytes())
                    : multipart.build());
        }
    }
}
