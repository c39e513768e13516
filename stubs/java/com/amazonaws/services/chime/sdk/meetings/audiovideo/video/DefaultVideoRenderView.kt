// Stand-in for the Amazon Chime SDK's video render view (the SDK is not served and draws frames through
// native media and EGL): a plain View that shows one solid colour for the tile bound to it
// (remote, local front camera, local back camera) and nothing when unbound.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

class DefaultVideoRenderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    internal fun render(tile: VideoTileState?, frontCamera: Boolean) {
        setBackgroundColor(
            when {
                tile == null -> Color.TRANSPARENT
                !tile.isLocalTile -> Color.rgb(0x37, 0x47, 0x4F)
                frontCamera -> Color.rgb(0x00, 0x89, 0x7B)
                else -> Color.rgb(0x00, 0x4D, 0x40)
            }
        )
    }
}
