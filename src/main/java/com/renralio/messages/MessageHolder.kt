/*
 * View holder for one chat bubble. It looks up its avatar and text views once. On each bind it
 * starts a circle-cropped avatar load through Coil and sets the message text.
 */
package com.renralio.messages

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.renralio.R
import com.renralio.smallImage

class MessageHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The views are found once at construction and reused every time the holder is rebound.
     */
    private val avatar = view.findViewById<ImageView>(R.id.avatar)
    private val message = view.findViewById<TextView>(R.id.text)

    fun bind(picture: String?, text: String) {
        // A null picture leaves url null, and that null is passed to the request as its data.
        val url = picture?.smallImage()
        val imageLoader = Coil.imageLoader(avatar.context)
        val request = ImageRequest.Builder(avatar.context)
                .data(url)
                .target(avatar)
                .transformations(CircleCropTransformation())
                .build()
        imageLoader.enqueue(request)
        message.text = text
    }
}
