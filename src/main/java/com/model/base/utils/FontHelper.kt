/*
 * Scales TextView sizes by the user's font level. The level name is read from MmkvStore and
 * matched to a FontLevel, and that level's factor multiplies a pixel size. isZoomEnabled
 * separately reads an optional string resource that can turn zooming off.
 */
package com.model.base.utils

import android.util.TypedValue
import android.widget.TextView
import cm.lib.AppFactory
import cm.lib.utils.MmkvStore

object FontHelper {

    /**
     * 是否开启字体缩放
     */
    fun isZoomEnabled(): Boolean {
        // A missing resource or any lookup error leaves zoom enabled. Only the value "false", in
        // any letter case, disables it.
        try {
            val context = AppFactory.getContext() ?: return true
            val id = context.resources.getIdentifier("is_show_zoomed_text", "string", context.packageName)
            if(id > 0) {
                val value = context.resources.getString(id).toLowerCase()
                return "false" != value
            }
        } catch (e: Exception) {
        }
        return true
    }

    @JvmStatic
    fun getFontLevelName(): String {
        return MmkvStore.getString("font_level", FontLevel.FONT_LEVEL_SMALL.levelName)
    }

    @JvmStatic
    fun setTextSizeRes(view: TextView, resId: Int) {
        val dimen = AppFactory.getContext().resources.getDimension(resId)
        // Both setters work in pixels; for example, a 14px dimension at level mid becomes 16.8px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen * getFontScale())
    }

    @JvmStatic
    fun setTextSizeScaled(view: TextView, sizePx: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx * getFontScale())
    }

    /**
     * The stored name must be small, mid or big; any other name leaves the filtered list empty,
     * and indexing it with [0] throws.
     */
    fun getFontScale() : Float {
        return FontLevel.values()
            .filter { it.levelName == getFontLevelName() }[0]
            .levelValue
    }
}
