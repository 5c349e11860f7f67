// Stand-in for the vendor toast SDK's ToastHelper (not served): shows the toast as it is.
package com.toolkit.ui.toast;

import android.widget.Toast;

public class ToastHelper {
    public static void show(Toast toast) {
        toast.show();
    }
}
