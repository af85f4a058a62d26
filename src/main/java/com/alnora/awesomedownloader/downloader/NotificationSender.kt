/*
 * Notification ids, progress bar maximum and channel name kept as shared constants.
 */
package com.alnora.awesomedownloader.downloader

const val NOTIFICATION_DOWNLOAD_ID = 2234
const val NOTIFICATION_DONE_ID = 2277
const val NOTIFICATION_PROGRESS_MAX = 100

const val CHANNEL_NAME = "AwesomeDownloaderNotification"
