// Stand-in for CameraX's preview view (androidx.camera:camera-view; the served CameraX lacks the app's
// VideoCapture, and the camera is a device): a plain View that shows a solid colour while a preview
// bound to the front (or another) camera feeds it, and nothing otherwise.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val surfaceProvider = Preview.SurfaceProvider { camera ->
        post {
            setBackgroundColor(
                when {
                    camera == null -> Color.TRANSPARENT
                    camera.front -> Color.rgb(0x45, 0x5A, 0x64)
                    else -> Color.rgb(0x26, 0x32, 0x38)
                }
            )
        }
    }
}
