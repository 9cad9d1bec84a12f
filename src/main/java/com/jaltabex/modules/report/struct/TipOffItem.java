/*
 * Holds a report reason with its id and text plus a list of child categories, each with its own id
 * and text.
 */
package com.jaltabex.modules.report.struct;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class TipOffItem {
    public String id;
    public String desc;
    public List<ReportCatogery> childs;

    @Keep
    public static class ReportCatogery {
        public String id;
        public String desc;
    }
}
