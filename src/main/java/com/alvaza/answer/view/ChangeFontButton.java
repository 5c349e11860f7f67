/*
 * Button that rescales its text through FontHelper from the size it had once built, both on every
 * font-size event from the shared EventBus and on its first window focus. Each update passes the
 * same stored base size, so repeated events start from that value rather than from the current
 * size.
 */
package com.alvaza.answer.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.utils.EventBus;

import com.model.base.utils.FontHelper;

public class ChangeFontButton extends AppCompatButton {
  private boolean focusHandled;
  /**
   * Field initializers run after super() returns, so this holds the size set by the XML attributes
   * and style, not a default.
   */
  private float originalTextSize = getTextSize();

  public ChangeFontButton(@NonNull Context context) { this (context, null);}

  public ChangeFontButton(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

  public ChangeFontButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only a LifecycleOwner context can register; a button built from any other context gets no
    // font-size events and is updated only on first focus.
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
    // focusHandled limits this to the first time the window gains focus; later focus changes do
    // not rescale.
    if (hasWindowFocus && !focusHandled) {
      focusHandled = true;
      updateFontSize();
    }
  }

  public void updateFontSize() {
    FontHelper.setTextSizeScaled(this, originalTextSize);
  }
}
