/*
 * Invokes a named one-argument public method by reflection.
 */
package com.zennora.adsdk.utils;

import java.lang.reflect.Method;

public class ReflectUtils {
    /**
     * Only a public method, possibly inherited, that takes one primitive boolean matches. The
     * result is the method's boxed return value, or null for void or any failure, and a null
     * object throws before the try.
     */
    public static Object invokeBooleanMethod(Object object, String methodName, boolean arg) {
        Class<?> cls = object.getClass();
        try {
            Method method = cls.getMethod(methodName, new Class<?>[]{boolean.class});
            return method.invoke(object, arg);
        } catch (Exception e) {

        }

        return null;
    }
}
