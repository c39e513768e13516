// Stand-in for CameraX's camera selector (the served CameraX lacks the app's VideoCapture, and the
// camera is a device): which lens a use case records from.
package androidx.camera.core

class CameraSelector private constructor(internal val front: Boolean) {
    companion object {
        @JvmField
        val DEFAULT_FRONT_CAMERA = CameraSelector(front = true)
    }
}
