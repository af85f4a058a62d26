package com.alnora.awesomedownloader.database

/**
 * One download: the file goes to filePath + fileName; downloadedBytes is where a resume starts.
 */
class TaskInfo(
    var url: String,
    var filePath: String,
    var fileName: String,
    var downloadedBytes: Long = 0,
    var totalBytes: Long = 0
)
