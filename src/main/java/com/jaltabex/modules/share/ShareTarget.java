/*
 * A plain recipient record for the friends row; group marks a recipient that is itself a group,
 * which hides the group-send checkbox.
 */
package com.jaltabex.modules.share;

/**
 * Share target
 */
public class ShareTarget {

    public String title;
    public String pkgName;
    public String info;
    public boolean group;

    @Override
    public String toString() {
        return title + " " + pkgName + " group=" + group + " " + info;
    }
}
