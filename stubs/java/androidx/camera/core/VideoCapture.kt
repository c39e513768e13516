// Stand-in for CameraX's VideoCapture use case (no served CameraX has it, and the camera and encoder are
// a device): between startRecording and stopRecording (or its unbinding) it times the recording, then
// writes a real, tiny video of that length (one 16x16 H.264 frame in an MP4, see StandInMp4.kt) to the
// asked file and tells the callback on the asked executor. Recording needs a bound camera.
package androidx.camera.core

import android.os.SystemClock
import android.util.Size
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor

class VideoCapture private constructor() : UseCase() {
    private class Recording(val options: OutputFileOptions, val executor: Executor,
                            val callback: OnVideoSavedCallback, val startedAt: Long)

    private var recording: Recording? = null

    interface OnVideoSavedCallback {
        fun onVideoSaved(outputFileResults: OutputFileResults)
        fun onError(videoCaptureError: Int, message: String, cause: Throwable?)
    }

    class OutputFileResults internal constructor()

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    fun startRecording(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnVideoSavedCallback) {
        val error = when {
            camera == null -> "Not bound to a camera"
            recording != null -> "A recording is in progress"
            else -> null
        }
        if (error != null) {
            executor.execute { callback.onError(if (camera == null) ERROR_NO_CAMERA else ERROR_BUSY, error, null) }
            return
        }
        recording = Recording(outputFileOptions, executor, callback, SystemClock.elapsedRealtime())
    }

    fun stopRecording() {
        val done = recording ?: return
        recording = null
        val durationMs = (SystemClock.elapsedRealtime() - done.startedAt).coerceAtLeast(1)
        done.executor.execute {
            try {
                StandInMp4.write(done.options.file, durationMs)
            } catch (e: IOException) {
                done.callback.onError(ERROR_FILE_IO, "Could not write ${done.options.file}", e)
                return@execute
            }
            done.callback.onVideoSaved(OutputFileResults())
        }
    }

    override fun onBound(camera: CameraSelector?) {
        if (camera == null) stopRecording()
        super.onBound(camera)
    }

    /** The stand-in's frame is fixed, so the asked format is accepted and not used. */
    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this

        fun setMaxResolution(resolution: Size) = this

        fun setVideoFrameRate(frameRate: Int) = this

        fun build() = VideoCapture()
    }

    private companion object {
        // error codes of this stand-in
        const val ERROR_BUSY = 3
        const val ERROR_FILE_IO = 4
        const val ERROR_NO_CAMERA = 5
    }
}
