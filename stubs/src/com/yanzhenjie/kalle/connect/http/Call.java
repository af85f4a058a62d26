// Stand-in for Kalle (com.yanzhenjie.kalle.connect.http): runs a request synchronously on the shared OkHttp client.
package com.yanzhenjie.kalle.connect.http;

import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Request;

import java.io.IOException;

import okhttp3.Response;

public class Call {
    private final okhttp3.Call call;

    public Call(Request request) {
        call = Kalle.client().newCall(request.okHttp());
    }

    public Response execute() throws IOException {
        return call.execute();
    }
}
