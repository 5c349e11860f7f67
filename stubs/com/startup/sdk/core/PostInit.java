// Stand-in for the vendor startup SDK's PostInit (not served): the late start hook; inits nothing.
package com.startup.sdk.core;

public class PostInit {
    public static void init() {
    }
}
