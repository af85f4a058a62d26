/*
 * A stop-or-running flag shared across threads: pause marks stop, start marks running, and the
 * download thread reads it through isPause.
 */
package com.alnora.awesomedownloader.downloader

class DownloadController {

    @Volatile
    private var workState = WorkState.RUNNING

    @Synchronized
    fun pause() {
        workState = WorkState.STOP
    }

    @Synchronized
    fun start() {
        workState = WorkState.RUNNING
    }

    fun isPause() = workState == WorkState.STOP

}
