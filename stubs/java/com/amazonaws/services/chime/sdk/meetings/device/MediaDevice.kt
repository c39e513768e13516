// Stand-in for the Amazon Chime SDK's media devices (the SDK is not served): an audio output of the
// device. The types are declared in order of preference, which gives each device its order.
package com.amazonaws.services.chime.sdk.meetings.device

enum class MediaDeviceType {
    AUDIO_BLUETOOTH, AUDIO_WIRED_HEADSET, AUDIO_BUILTIN_SPEAKER, AUDIO_HANDSET, OTHER
}

data class MediaDevice(val label: String, val type: MediaDeviceType) {
    val order: Int
        get() = type.ordinal
}
