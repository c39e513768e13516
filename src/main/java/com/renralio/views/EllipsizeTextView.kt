package com.renralio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The offer description text; inflated from activity_offer_detail, hence the (Context, AttributeSet?)
 * constructor.
 */
class EllipsizeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
