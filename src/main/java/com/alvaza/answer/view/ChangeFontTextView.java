/*
 * Text view that rescales its text through FontHelper from its size at construction, both when the
 * shared EventBus posts a font-size event and once when its window first gains focus. The stored
 * base size is passed on every update, so repeated updates start from that value rather than from
 * the current size.
 */
package com.alvaza.answer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.utils.EventBus;

import com.model.base.utils.FontHelper;

public class ChangeFontTextView extends AppCompatTextView {
  private boolean focusHandled;
  /**
   * Set after the superclass constructor has applied the XML attributes, so this is the inflated
   * text size.
   */
  private float originalTextSize = getTextSize();

  public ChangeFontTextView(@NonNull Context context) { this (context, null); }

  public ChangeFontTextView(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

  public ChangeFontTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Views whose context is not a LifecycleOwner skip registration and only get the one update on
    // first focus.
    if (context instanceof LifecycleOwner) {
      EventBus.INSTANCE.register((LifecycleOwner) context, "event_change_font_size", (o) -> onFontSizeEvent(o));
    }
  }

  private Object onFontSizeEvent(Object o) {
    updateFontSize();
    return null;
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // The flag is set before updating, so later focus gains leave the size alone.
    if (hasWindowFocus && !focusHandled) {
      focusHandled = true;
      updateFontSize();
    }
  }

  public void updateFontSize() {
    FontHelper.setTextSizeScaled(this, originalTextSize);
  }
}
