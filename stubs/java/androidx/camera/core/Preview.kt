// Stand-in for CameraX's preview use case (the served CameraX lacks the app's VideoCapture, and the
// camera is a device): while bound to a camera it tells its surface provider (a PreviewView) to show
// that camera, and to show nothing once unbound.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    fun interface SurfaceProvider {
        fun show(camera: CameraSelector?)
    }

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider?.show(null)
        surfaceProvider = provider
        provider?.show(camera)
    }

    override fun onBound(camera: CameraSelector?) {
        super.onBound(camera)
        surfaceProvider?.show(camera)
    }

    /** The stand-in shows a solid colour, so the asked format is accepted and not used. */
    class Builder {
        fun setTargetAspectRatio(aspectRatio: Int) = this

        fun setTargetRotation(rotation: Int) = this

        fun build() = Preview()
    }
}
