/*
 * Loads a class by name through the context's class loader and instantiates it with its
 * no-argument constructor, falling back to a default class when the named one cannot be loaded.
 */
package com.model.base.utils;

import android.content.Context;

public class ReflectUtils {

    /**
     * Prefix joined with a dot to customClassName, for example "com.talletra.app.Foo" for "Foo".
     */
    public static String appPackage = "com.talletra.app";

    public static <T> T newInstance(Context context, Class<T> defClass, String customClassName) {
        Class<?> customClass = loadClass(context, appPackage + "." + customClassName);
        if (customClass == null) {
            customClass = defClass;
        }
        T customInstance = null;
        try {
            // An instantiation failure is printed and swallowed, so null is returned; the cast is
            // unchecked, so a wrong type only shows where the caller uses the result.
            customInstance = (T) customClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return customInstance;
    }

    public static Class<?> loadClass(Context context, String customClassName) {
        Class clazz = null;
        try {
            ClassLoader loader = context.getClassLoader();
            clazz = loader.loadClass(customClassName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clazz;
    }

}
