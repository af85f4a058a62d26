/*
 * Builds the OkHttp client and request for one download. The client's interceptor is bound to that
 * download's listener and controller, and the request asks the server for the bytes from
 * downloadedBytes onward.
 */
package com.alnora.awesomedownloader.http

import com.alnora.awesomedownloader.database.TaskInfo
import com.alnora.awesomedownloader.downloader.AwesomeDownloaderOption
import com.alnora.awesomedownloader.downloader.BaseDownloadListener
import com.alnora.awesomedownloader.downloader.DownloadController
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object OkHttpManager {
    fun getClient(
        option:AwesomeDownloaderOption,
        downloadListener: BaseDownloadListener,
        downloadController: DownloadController
    ): OkHttpClient {
        return OkHttpClient
            .Builder()
            .addInterceptor(ProgressInterceptor(downloadListener,downloadController))
            .connectTimeout(option.timeout,TimeUnit.SECONDS) //连接超时时间，默认1小时
            .build()
    }

    fun createRequest(taskInfo: TaskInfo): Request {
        // With downloadedBytes 0 the header is bytes=0-, so a fresh download also sends Range.
        return Request.Builder().url(taskInfo.url)
            .addHeader("Range", "bytes=" + taskInfo.downloadedBytes + "-") // 断点，数据偏移
            .build()
    }
}
