// Stand-in for the Amazon Chime SDK's video tiles (the SDK is not served and renders through native
// media): a tile's state and the observer told when tiles come and go.
package com.amazonaws.services.chime.sdk.meetings.audiovideo.video

data class VideoTileState(val tileId: Int, val isLocalTile: Boolean, val isContent: Boolean = false)

interface VideoTileObserver {
    fun onVideoTileAdded(tileState: VideoTileState)
    fun onVideoTileRemoved(tileState: VideoTileState)
    fun onVideoTilePaused(tileState: VideoTileState)
    fun onVideoTileResumed(tileState: VideoTileState)
    fun onVideoTileSizeChanged(tileState: VideoTileState)
}
