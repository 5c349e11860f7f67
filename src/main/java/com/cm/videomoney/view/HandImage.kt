/*
 * A plain AppCompatImageView subclass with no added behavior; the JvmOverloads constructor lets it
 * be inflated from XML.
 */
package com.cm.videomoney.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class HandImage @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context,attributeSet,defStyleAttr)
