// Stand-in for CircularProgressBar (com.mikhaellopez:circularprogressbar): the app's calls
// (setProgressMax(Float), setProgress(Int)) compile against neither served version (1.1.1, 3.1.0).
// A small View drawing a ring: a faint track and, over it, an arc of progress / progressMax in the
// theme's primary colour, starting at the top.
package com.mikhaellopez.circularprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class CircularProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var progress = 0f
    private var progressMax = 100f
    private val stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
    private val color = TypedValue().let {
        // The arc takes the theme's colorPrimary, or white when the theme has no colour there. The
        // library reads its colours only from its own attributes and does not consult the theme.
        if (context.theme.resolveAttribute(android.R.attr.colorPrimary, it, true) && it.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) it.data else Color.WHITE
    }
    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; color = Color.argb(0x4D, 0xFF, 0xFF, 0xFF)
    }
    private val arc = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE; strokeWidth = stroke; strokeCap = Paint.Cap.ROUND; color = this@CircularProgressBar.color
    }
    private val bounds = RectF()

    fun setProgressMax(max: Float) {
        progressMax = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) - stroke
        if (size <= 0) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2
        bounds.set(left, top, left + size, top + size)
        canvas.drawOval(bounds, track)
        val sweep = if (progressMax > 0) 360f * (progress / progressMax).coerceIn(0f, 1f) else 0f
        canvas.drawArc(bounds, -90f, sweep, false, arc)
    }
}
