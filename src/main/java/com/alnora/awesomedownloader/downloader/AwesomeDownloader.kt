package com.alnora.awesomedownloader.downloader

import android.os.Handler
import android.os.Looper
import com.alnora.awesomedownloader.database.TaskInfo
import com.alnora.awesomedownloader.http.OkHttpManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Top-level constant, so every file in this package can use it unqualified.
 */
const val TAG = "AwesomeDownloader"

/**
 * Downloads run one at a time on a background thread, in enqueue order. Callbacks run on the main
 * thread and read the callback properties when they run, so they may be set after enqueue; the stop
 * of a download is dropped once another download has been enqueued after it.
 */
object AwesomeDownloader {
    var option = AwesomeDownloaderOption()
    var onProgressChange: (Long) -> Unit = {}
    var onStop: (Long, Long) -> Unit = { _, _ -> }
    var onError: (Exception) -> Unit = {}
    var onFinished: (String, String) -> Unit = { _, _ -> }

    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor { Thread(it, TAG).apply { isDaemon = true } }
    private val controllers = CopyOnWriteArrayList<DownloadController>()
    @Volatile
    private var enqueued = 0

    /**
     * Resumes with a Range request when filePath + fileName already holds some bytes.
     */
    fun enqueue(url: String, filePath: String, fileName: String) {
        val controller = DownloadController()
        val number = ++enqueued
        controllers.add(controller)
        executor.execute {
            try {
                if (!controller.isPause()) {
                    download(TaskInfo(url, filePath, fileName, File(filePath, fileName).length()), controller, number)
                }
            } finally {
                controllers.remove(controller)
            }
        }
    }

    /**
     * Stops the running download (onStop follows) and drops the queued ones without a callback.
     */
    fun cancelAll() {
        controllers.forEach { it.pause() }
    }

    private fun download(task: TaskInfo, controller: DownloadController, number: Int) {
        var start = task.downloadedBytes
        var percent = -1L
        var stopped = false
        val listener = object : BaseDownloadListener {
            override fun onProgressChange(downloadBytes: Long, totalBytes: Long) {
                task.downloadedBytes = start + downloadBytes
                if (task.totalBytes > 0 && task.downloadedBytes * 100 / task.totalBytes != percent) {
                    percent = task.downloadedBytes * 100 / task.totalBytes
                    val p = percent
                    handler.post { onProgressChange(p) }
                }
            }

            override fun onStop(downloadBytes: Long, totalBytes: Long) {
                stopped = true
            }

            override fun onFinish(downloadBytes: Long, totalBytes: Long) {}
        }
        try {
            OkHttpManager.getClient(option, listener, controller)
                .newCall(OkHttpManager.createRequest(task)).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                    if (response.code() != 206) start = 0 // the whole file came back
                    val body = response.body()!!
                    task.totalBytes = if (body.contentLength() < 0) -1 else start + body.contentLength()
                    File(task.filePath).mkdirs()
                    FileOutputStream(File(task.filePath, task.fileName), start > 0).use { body.byteStream().copyTo(it) }
                }
            if (stopped) {
                handler.post { if (number == enqueued) onStop(task.downloadedBytes, task.totalBytes) }
            } else {
                handler.post { onFinished(task.filePath, task.fileName) }
            }
        } catch (e: Exception) {
            handler.post { onError(e) }
        }
    }
}
