package com.alnora.awesomedownloader.downloader

/**
 * Top-level constant, so every file in this package can use it unqualified.
 */
const val TAG = "AwesomeDownloader"
