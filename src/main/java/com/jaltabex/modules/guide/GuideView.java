/*
 * Base overlay for one-time guides whose "already shown" state is a boolean stored per guide type
 * under the "video_tag_guide" preferences. Subclasses supply the type key and the way to hide.
 * isGuideShown lets callers check the flag before showing a guide, and onGuideAction turns a
 * recognized gesture outcome into recording the flag and then hiding.
 */
package com.jaltabex.modules.guide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.utils.PreferenceUtils;

public abstract class GuideView extends FrameLayout {

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 返回guide的类型，每个guide view维护自己类型
     */
    protected abstract String getGuideType();

    /**
     * Returns false, not a stored value, when there is no application context or the type is
     * empty, so such a guide always reads as not yet shown.
     */
    public static boolean isGuideShown(String type) {
        Context ctx = AppEnvironment.getAppContext();
        if (ctx == null) {
            return false;
        }

        if (TextUtils.isEmpty(type)) {
            return false;
        }

        return PreferenceUtils.getBoolean3("video_tag_guide", type, false);
    }

    protected abstract void hide();

    public void markGuideShown() {
        Context ctx = AppEnvironment.getAppContext();
        String type = getGuideType();

        if (ctx == null) {
            return;
        }

        if (TextUtils.isEmpty(type)) {
            return;
        }

        PreferenceUtils.putBoolean("video_tag_guide", type, true);
    }

    /**
     * Each of the four GuideAction codes has the same effect here; any other value is ignored.
     */
    protected void onGuideAction(int action) {
        if (action == GuideAction.ACTION_ADVANCE
                || action == GuideAction.ACTION_REVERT
                || action == GuideAction.ACTION_HOLD
                || action == GuideAction.ACTION_DISMISS) {
            markGuideShown();
            hide();
        }
    }
}
