package com.renralio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.net.toUri
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Crops the picked picture to a square into cacheDir/avatar-cropped.jpg, where the callers read
 * it. The result is the cropped file's Uri, or null when the crop was cancelled or failed.
 */
class CropUri : ActivityResultContract<Uri, Uri?>() {

    override fun createIntent(context: Context, input: Uri): Intent =
        UCrop.of(input, File(context.cacheDir, "avatar-cropped.jpg").toUri()).withAspectRatio(1f, 1f).withOptions(
            UCrop.Options().apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setFreeStyleCropEnabled(false)
                setHideBottomControls(true)
            }
        ).getIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK && intent != null) UCrop.getOutput(intent) else null
}
