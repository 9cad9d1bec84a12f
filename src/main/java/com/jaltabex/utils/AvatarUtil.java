/*
 * Opens an author's media page from a user item and then records which account origin the tap came
 * from. openUserProfile always calls openMediaHome first. It then sorts the user into a source
 * name and a numeric code, and passes both with the page source to EventTracker. openMediaHome
 * copies the user's fields into an author bean and page parameters for MediaDetailActivity.
 */
package com.jaltabex.utils;

import android.content.Context;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.account.struct.UserInfoItem;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;

public class AvatarUtil {

    public static void openUserProfile(Context context, UserInfoItem item, int backStyle, String psrc, String ch) {
        LogUtils.debugWithTag("BLAvatarUtil", "toUserProfile UserInfoItem=" + item + " "
                + "ch=" + ch + ", sp=" + psrc);
        String de;
        String ta;
        openMediaHome(context, item, psrc, ch);
        // The do/while(false) runs once and lets each branch break to the single tracking call. A
        // uid that fails isUserUid with an origin other than lx or wifi returns before anything is
        // tracked.
        do {
            if (isUserUid(item.getUid())) {
                LogUtils.debug("test switch role toUserProfile media click");
                ta = "0";
                de = "media";
                break;
            }
            if ("lx".equalsIgnoreCase(item.getAccFrom())) {
                LogUtils.debug("test switch role toUserProfile lx click");
                // Combines two flags: whether the current account is risk-safe and whether the
                // item is. Both true gives 0, only the account 1, only the item 2, and neither 3.
                if (com.jaltabex.modules.account.AccountManager.getInstance().isRiskSafe()) {
                    if (item.isRiskSafe()) {
                        ta = "0";
                    } else {
                        ta = "1";
                    }
                } else {
                    if (item.isRiskSafe()) {
                        ta = "2";
                    } else {
                        ta = "3";
                    }
                }
                de = "lx";
                break;
            }
            if (!"wifi".equalsIgnoreCase(item.getAccFrom())) {
                return;
            }
            LogUtils.debugWithTag("BLAvatarUtil", "test switch role toUserProfile wifi click");
            ta = "4";
            de = "wifi";
        } while (false);
        EventTracker.trackAccountResult(psrc, de, ta);
    }

    /**
     * True for a non-null uid that is not exactly 32 characters and has no colon. For example
     * "12345" passes, while any 32-character id or "a:b" fails.
     */
    public static boolean isUserUid(String uid) {
        return uid != null && uid.length() != 32 && !uid.contains(":");
    }

    public static void openMediaHome(Context context, UserInfoItem userInfo, String psrc, String ch) {
        LogUtils.debugWithTag("BLAvatarUtil", "toMediaHome");
        SmallVideoItem.AuthorBean authorBean = new SmallVideoItem.AuthorBean();
        authorBean.setMediaId(userInfo.getWid());
        authorBean.setName(userInfo.getName());
        authorBean.setUid(userInfo.getUid());
        authorBean.setHead(userInfo.getHeadUrl());
        MdaParam param = new MdaParam();
        param.setSourcePage(psrc);
        // Only the news_list or mnews_list sources, compared without case, set the news in-act
        // value on the parameters.
        if (StringUtils.equalsIgnoreCaseSafe(psrc, "news_list") || StringUtils.equalsIgnoreCaseSafe(psrc, "mnews_list")) {
            param.setInAct("news");
        }
        MediaDetailActivity.startWithParam(context, authorBean, ch, psrc, param);
    }
}
