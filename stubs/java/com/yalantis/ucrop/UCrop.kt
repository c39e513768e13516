// Stand-in for uCrop (com.yalantis:ucrop; the served 2.2.0 is support-library based, lacks the androidx
// Fragment start() the app calls, and ships native code): builds the intent for UCropActivity (in this
// package) from the source and destination Uris, the aspect ratio and the options, and reads its result.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment

/**
 * Gathers the source and destination Uris, the aspect ratio and the options into one Bundle, which
 * getIntent attaches to an intent for UCropActivity. The start methods launch that activity for a
 * result, and getOutput and getError read the Uri or the error back from the result intent.
 */
class UCrop private constructor(source: Uri, destination: Uri) {
    private val extras = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    fun withAspectRatio(x: Float, y: Float) = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.extras) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java).putExtras(extras)

    fun start(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(getIntent(activity), requestCode)
    }

    fun start(context: Context, fragment: Fragment, requestCode: Int) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(getIntent(context), requestCode)
    }

    class Options {
        internal val extras = Bundle()

        fun setCompressionFormat(format: Bitmap.CompressFormat) = extras.putString(EXTRA_COMPRESSION_FORMAT, format.name)

        fun setFreeStyleCropEnabled(enabled: Boolean) = extras.putBoolean(EXTRA_FREE_STYLE_CROP, enabled)

        fun setHideBottomControls(hide: Boolean) = extras.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        internal const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        internal const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        internal const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        internal const val EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName"
        internal const val EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop"
        internal const val EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = IntentCompat.getParcelableExtra(intent, EXTRA_OUTPUT_URI, Uri::class.java)

        @JvmStatic
        fun getError(intent: Intent): Throwable? = IntentCompat.getSerializableExtra(intent, EXTRA_ERROR, Throwable::class.java)
    }
}
