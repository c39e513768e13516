// Stand-in for the Amazon Chime SDK's console logger (the SDK is not served): writes the messages at or
// above its level to the Android log.
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

enum class LogLevel(internal val priority: Int) {
    DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR)
}

class ConsoleLogger(val level: LogLevel = LogLevel.INFO) {
    internal fun log(at: LogLevel, tag: String, msg: String) {
        if (at >= level) Log.println(at.priority, tag, msg)
    }
}
