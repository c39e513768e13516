// Stand-in for CameraX's use case base (the served CameraX lacks the app's VideoCapture, and the camera
// is a device): a use case is told by ProcessCameraProvider when it is bound to a camera or unbound.
package androidx.camera.core

abstract class UseCase {
    internal var camera: CameraSelector? = null
        private set

    internal open fun onBound(camera: CameraSelector?) {
        this.camera = camera
    }
}
