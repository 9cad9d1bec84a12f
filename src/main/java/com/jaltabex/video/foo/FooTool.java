/*
 * Loads the native library fooLib when the class is first used and exposes four static native
 * functions from it, each returning a String.
 */
package com.jaltabex.video.foo;


public class FooTool {

    static {
        System.loadLibrary("fooLib");
    }
    public static native String func01(String tvName);
    public static native String func02(String name);
    public static native String func03(int age);
    public static native String func04(byte[] originalValue);
}
