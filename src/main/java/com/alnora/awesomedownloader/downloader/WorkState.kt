package com.alnora.awesomedownloader.downloader

enum class WorkState { RUNNING, STOP }
