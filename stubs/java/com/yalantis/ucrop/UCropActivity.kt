// Stand-in for uCrop's crop screen (the served uCrop 2.2.0 can't be used, see UCrop.kt). It shows no
// crop frame (the app hides the controls and fixes the ratio): it decodes the source image, cuts the
// largest centred area of the asked aspect ratio (the whole image without one), writes it to the
// destination in the asked format (JPEG by default), and returns RESULT_OK with the destination Uri, or
// UCrop.RESULT_ERROR with the error. Needs an <activity> entry in the app's manifest.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.core.content.IntentCompat
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val output = crop()
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    private fun crop(): Uri {
        val source = requireNotNull(IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_INPUT_URI, Uri::class.java)) { "No input Uri" }
        val destination = requireNotNull(IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_OUTPUT_URI, Uri::class.java)) { "No output Uri" }
        val image = open(source).use { BitmapFactory.decodeStream(it) } ?: throw IOException("Can't decode $source")
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = image.width
        var height = image.height
        if (ratioX > 0 && ratioY > 0) {
            height = (width * ratioY / ratioX).toInt().coerceIn(1, image.height)
            width = (height * ratioX / ratioY).toInt().coerceIn(1, image.width)
        }
        val cropped = Bitmap.createBitmap(image, (image.width - width) / 2, (image.height - height) / 2, width, height)
        val format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT)
            ?.let { Bitmap.CompressFormat.valueOf(it) } ?: Bitmap.CompressFormat.JPEG
        create(destination).use {
            if (!cropped.compress(format, QUALITY, it)) throw IOException("Can't write $destination")
        }
        return destination
    }

    private fun open(uri: Uri): InputStream =
        if (uri.scheme == "file") FileInputStream(uri.path!!)
        else contentResolver.openInputStream(uri) ?: throw IOException("Can't open $uri")

    private fun create(uri: Uri): OutputStream =
        if (uri.scheme == "file") File(uri.path!!).let { it.parentFile?.mkdirs(); FileOutputStream(it) }
        else contentResolver.openOutputStream(uri) ?: throw IOException("Can't open $uri")

    private companion object {
        const val QUALITY = 90
    }
}
