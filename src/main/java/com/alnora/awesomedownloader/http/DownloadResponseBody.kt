package com.alnora.awesomedownloader.http

import com.alnora.awesomedownloader.downloader.BaseDownloadListener
import com.alnora.awesomedownloader.downloader.DownloadController
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Counts the bytes read from body. Once the controller is paused the stream ends early (read
 * returns -1) after onStop; a real end of stream calls onFinish. Each of the two is called once.
 */
class DownloadResponseBody(
    private val body: ResponseBody,
    private val listener: BaseDownloadListener,
    private val controller: DownloadController
) : ResponseBody() {
    private var readBytes = 0L
    private var ended = false

    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                if (ended) return -1
                if (controller.isPause()) {
                    ended = true
                    listener.onStop(readBytes, contentLength())
                    return -1
                }
                val read = super.read(sink, byteCount)
                if (read == -1L) {
                    ended = true
                    listener.onFinish(readBytes, contentLength())
                } else {
                    readBytes += read
                    listener.onProgressChange(readBytes, contentLength())
                }
                return read
            }
        })
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
