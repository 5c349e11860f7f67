// Stand-in for ARouter's launcher (its route discovery scans the installed APK's dex files, which
// this host does not have): routes come from the app's asset "routes.txt", one "path class" a line.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter instance = new ARouter();
    private static final Map<String, String> routes = new HashMap<>();
    private static Context context;

    public static synchronized void init(Application application) {
        if (context != null) {
            return;
        }
        context = application;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(application.getAssets().open("routes.txt")))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.trim().split("\\s+");
                if (parts.length == 2) {
                    routes.put(parts[0], parts[1]);
                }
            }
        } catch (java.io.IOException e) {
            // No route table: every path is unknown.
        }
    }

    /**
     * These do nothing in this stub; in ARouter they switch on its log and debug mode.
     */
    public static void openLog() {
    }

    public static void openDebug() {
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(context, path, routes.get(path));
    }
}
