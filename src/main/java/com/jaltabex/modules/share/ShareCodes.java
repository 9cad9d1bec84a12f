/*
 * Converts share apps, functions and integer platform numbers into the integer codes used when
 * reporting shares, and looks up a package string per app.
 */
package com.jaltabex.modules.share;

import com.jaltabex.modules.share.innermodel.ShareAppEnum;
import com.jaltabex.modules.share.innermodel.ShareFunction;

/**
 * Maps share apps, functions and platform numbers to share codes
 */
public final class ShareCodes {

    /**
     * Apps map to 0 through 7, DOWNLOAD gives 20 and QR_CODE_SAVE gives 21. Other functions and
     * unlisted apps fall through to the Integer check and end at 0, the same code as FRIEND.
     * Integers use a separate table that swaps neighbours: 0 gives 2, 2 gives 0, 3 gives 4, 5
     * gives 6, while 1 and 7 keep their value; any other number or type gives 0.
     */
    public static int toShareCode(Object item) {
        if (item instanceof ShareAppEnum) {
            switch ((ShareAppEnum) item) {
                case FRIEND:
                    return 0;
                case TIMELINE:
                    return 1;
                case SYSTEM:
                    return 2;
                case WX_TIMELINE:
                    return 3;
                case WX_FRIEND:
                    return 4;
                case QZONE:
                    return 5;
                case QQ:
                    return 6;
                case WEIBO:
                    return 7;
                default:
                    break;
            }
        }

        if (item instanceof ShareFunction) {
            switch ((ShareFunction) item) {
                case DOWNLOAD:
                    return 20;
                case QR_CODE_SAVE:
                    return 21;
                default:
                    break;
            }
        }

        if (item instanceof Integer) {
            switch ((Integer) item) {
                case 0:
                    return 2;
                case 1:
                    return 1;
                case 2:
                    return 0;
                case 3:
                    return 4;
                case 4:
                    return 3;
                case 5:
                    return 6;
                case 6:
                    return 5;
                case 7:
                    return 7;
                default:
                    return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Every branch returns the same literal, and a null argument throws, since switching on a null
     * enum does.
     */
    public static String getPlatformPackage(ShareAppEnum appEnum) {
        switch (appEnum) {
            case WX_FRIEND:

            case WX_TIMELINE:
                return "";
            case QQ:
                return "";
            case QZONE:
                return "";
            case WEIBO:
                return "";
            case FRIEND:
            case TIMELINE:
            case SYSTEM:
            default:
                return "";
        }
    }
}
