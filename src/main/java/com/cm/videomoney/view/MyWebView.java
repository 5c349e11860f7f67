/*
 * A WebView whose constructors all pass the superclass a context from createConfigContext instead
 * of the caller's context. That context comes from createConfigurationContext with a new default
 * Configuration. setOverScrollMode prints and swallows any exception thrown by the superclass
 * call.
 */
package com.cm.videomoney.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    public MyWebView(Context context) {
        super(createConfigContext(context));
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(createConfigContext(context), attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createConfigContext(context), attrs, defStyleAttr);
    }

    public static Context createConfigContext(Context context) {
        Configuration configuration = new Configuration();
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
