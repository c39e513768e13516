package com.renralio.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The offer description text; inflated from activity_offer_detail, hence the (Context, AttributeSet?)
 * constructor.
 */
class EllipsizeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
