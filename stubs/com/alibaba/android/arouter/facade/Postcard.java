// Stand-in for ARouter's Postcard: navigation() starts the route's activity, or creates and returns
// its fragment.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

public final class Postcard {
    private final Context context;
    private final String path;
    private final String className;

    public Postcard(Context context, String path, String className) {
        this.context = context;
        this.path = path;
        this.className = className;
    }

    /**
     * Opens the route directly and runs no interceptors, unlike ARouter, which first passes
     * activity routes through its registered interceptors unless greenChannel is set.
     */
    public Object navigation() {
        if (className == null) {
            Log.w("ARouter", "no route for " + path);
            return null;
        }
        try {
            Class<?> target = Class.forName(className);
            if (Fragment.class.isAssignableFrom(target)) {
                return target.newInstance();
            }
            Intent intent = new Intent(context, target);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter: cannot open " + path, e);
        }
    }
}
