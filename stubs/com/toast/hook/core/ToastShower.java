// Stand-in for the vendor toast hook's ToastShower (not served): shows the toast as it is.
package com.toast.hook.core;

import android.widget.Toast;

public class ToastShower {
    public static void show(Toast toast) {
        toast.show();
    }
}
