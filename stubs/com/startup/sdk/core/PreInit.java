// Stand-in for the vendor startup SDK's PreInit (not served): the early start hook; inits nothing.
package com.startup.sdk.core;

public class PreInit {
    public static void init() {
    }
}
