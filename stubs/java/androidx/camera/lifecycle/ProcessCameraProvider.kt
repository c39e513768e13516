// Stand-in for CameraX's process camera provider (the served CameraX lacks the app's VideoCapture, and
// the camera is a device): binds use cases to a camera for a lifecycle owner, and unbinds them when
// asked or when that lifecycle is destroyed. getInstance answers through Guava's ListenableFuture,
// as the real provider does.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {
    private val bound = linkedMapOf<UseCase, LifecycleOwner>()

    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, cameraSelector: CameraSelector, vararg useCases: UseCase) {
        check(lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) { "The lifecycle is destroyed" }
        useCases.forEach {
            require(bound[it].let { owner -> owner == null || owner === lifecycleOwner }) {
                "Use case $it is bound to another lifecycle"
            }
        }
        useCases.forEach {
            bound[it] = lifecycleOwner
            it.onBound(cameraSelector)
        }
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unbind(bound.filterValues { it === owner }.keys)
            }
        })
    }

    fun unbindAll() = unbind(bound.keys)

    private fun unbind(useCases: Collection<UseCase>) {
        useCases.toList().forEach {
            bound.remove(it)
            it.onBound(null)
        }
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Futures.immediateFuture(instance)
    }
}
