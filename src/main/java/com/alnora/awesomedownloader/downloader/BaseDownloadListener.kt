/*
 * Callbacks for a download's progress, stop and finish, each given downloaded and total bytes.
 */
package com.alnora.awesomedownloader.downloader

interface BaseDownloadListener {
    fun onProgressChange(downloadBytes:Long,totalBytes:Long)
    fun onStop(downloadBytes:Long,totalBytes:Long)
    fun onFinish(downloadBytes:Long,totalBytes:Long)
}
