// Stand-in for the vendor startup SDK's StartupTag (not served): takes the start tag; reports nothing.
package com.startup.sdk.core;

public class StartupTag {
    public static void setTag(String tag) {
    }
}
