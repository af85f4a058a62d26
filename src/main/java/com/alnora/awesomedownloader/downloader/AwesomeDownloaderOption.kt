/*
 * Holds download settings; timeout sets the OkHttp connect timeout in seconds.
 */
package com.alnora.awesomedownloader.downloader

class AwesomeDownloaderOption {
    var timeout = 3600L
    var showNotification = true
    var notifyMediaStoreWhenItDone = true
}
