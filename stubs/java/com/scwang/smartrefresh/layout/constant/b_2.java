/*
 * Stand-in for SmartRefreshLayout 1.x's spinner style (called constant.b_2 by the app; not served
 * by Maven Central). The stand-in layout supports one style: a = the header/footer move with the
 * content.
 */
package com.scwang.smartrefresh.layout.constant;

public final class b_2 {

    /** Header and footer are translated together with the content. */
    public static final b_2 a = new b_2("Translate");

    private final String name;

    private b_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
