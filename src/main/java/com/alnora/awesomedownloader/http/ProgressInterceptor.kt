/*
 * Wraps each response body in a DownloadResponseBody bound to the listener and controller, so
 * whoever reads the body reads it through that wrapper.
 */
package com.alnora.awesomedownloader.http

import com.alnora.awesomedownloader.downloader.BaseDownloadListener
import com.alnora.awesomedownloader.downloader.DownloadController
import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor(
    private val listener:BaseDownloadListener,
    private val downloadController: DownloadController
    ) :Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // newBuilder keeps the status and headers, so only the body differs from the network
        // response.
        val builder = originalResponse.newBuilder()
        builder.body(
            DownloadResponseBody(
                originalResponse.body()!!,
                listener,
            downloadController
            )
        )
        return builder.build()
    }
}
