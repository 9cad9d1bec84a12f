/*
 * Extends AdBase with a title, summary and options, filling in a default when the summary is
 * empty.
 */
package com.zennora.adsdk.item;

import android.text.TextUtils;

import java.util.List;

public class AdTextInfo extends AdBase {
    private String title;
    private String summary;
    private List<AdOption> options;
    /**
     * Acts only on null or empty input. Count 1 or 2 gives a fixed text. Count 5 joins the first
     * two option names with 、 (A and B give A、B), or takes the only name when there is just one
     * option.
     */
    private void fillDefaultText(String str){
        if(TextUtils.isEmpty(str)){
            if (getCount() == 1) {
                //        引导语；
                //        「减少这类内容」；
                setSummary("减少这类内容");
            } else  if (getCount() == 2) {
                setSummary("低俗、标题党等");
            } else  if (getCount() == 5) {
                if (options != null && options.size() > 0) {
                    if (options.size() > 1) {
                        setSummary(options.get(0).getName() + "、" + options.get(1).getName());
                    } else  {
                        this.summary = options.get(0).getName();
                    }

                }
            }
        }
    }

    public void setOptions(List<AdOption> options) {
        this.options = options;
    }

    public void setSummary(String summary) {
        this.summary = summary;
        // Call setCount and setOptions first, because the default depends on both.
        fillDefaultText(summary);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
