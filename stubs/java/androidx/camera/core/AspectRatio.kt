// Stand-in for CameraX's aspect ratio constants (androidx.camera:camera-core; the served 1.5/1.6 lack
// the VideoCapture use case the app records with, and the camera is a device).
package androidx.camera.core

object AspectRatio {
    const val RATIO_16_9 = 1
}
