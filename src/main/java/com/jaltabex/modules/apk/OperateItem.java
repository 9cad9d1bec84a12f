/*
 * Wraps a protobuf operate record with its feed type, location type and APK flag copied out at
 * construction, and offers static helpers that turn those numeric codes and whole records into
 * readable strings for logs. The APK flag comes from OperateRouter.isApkOperate, so this wrapper
 * and the router agree on which feed types count as APK. describeOperateList calls describeOperate
 * once per entry, and describeOperate in turn uses the two name lookups for its type fields.
 */
package com.jaltabex.modules.apk;

import android.support.annotation.NonNull;

import com.jaltabex.modules.protobuf.operate.OperateData;
import com.jaltabex.utils.CommonUtils;

import java.util.List;

public class OperateItem {

    /**
     * Copied once in the constructor from the wrapped record and never reassigned, so reading
     * these avoids repeated getter calls on operate.
     */
    final public int type;
    final public int locationType;
    final public boolean apk;
    /**
     * Required non-null: the constructor reads from it immediately, so a null record fails there.
     */
    @NonNull
    final public OperateData.OperateItem operate;
    /**
     * Mutable flags that start false and have no logic in this class; callers set and read them.
     */
    public boolean exposed;
    public boolean reported;

    public OperateItem(@NonNull OperateData.OperateItem operate) {
        this.operate = operate;
        this.type = operate.getFeedType();
        this.locationType = operate.getLocationType();
        // True only for feed types 8, 9 and 10, the three types OperateRouter treats as APK
        // operates.
        this.apk = OperateRouter.isApkOperate(operate);
    }

    /**
     * Codes 1 to 5 and 7 to 11 have names; 6 and any other value fall to the default, so 6 becomes
     * "unknown-6" and the raw number stays visible in logs.
     */
    public static String getLocationTypeName(int locationType) {
        switch (locationType) {
            case 1:
                return "VIDEO_BOTTOM";
            case 2:
                return "VIDEO_LABEL";
            case 3:
                return "HOME_BANNER";
            case 4:
                return "MINE_BANNER";
            case 5:
                return "OTHER_MEDIA_BANNER";
            case 7:
                return "OPERATION";
            case 8:
                return "PUBLISH";
            case 9:
                return "PENDANT";
            case 10:
                return "MEDIA_OP";
            case 11:
                return "TOP_ICON";
            default:
                return "unknown-" + locationType;
        }
    }

    /**
     * Codes 1 to 4 and 6 to 10 have names; 5 and any other value become "unknown-" plus the
     * number, for example "unknown-5".
     */
    public static String getFeedTypeName(int type) {
        switch (type) {
            case 1:
                return "H5";
            case 2:
                return "TOPIC";
            case 3:
                return "MEDIA";
            case 4:
                return "DETAIL";
            case 6:
                return "TOPIC_RANK";
            case 7:
                return "HOME_REC";
            case 8:
                return "APK_DL";
            case 9:
                return "APK_ACTIVE";
            case 10:
                return "APK_BOTH";
            default:
                return "unknown-" + type;
        }
    }

    /**
     * Builds one comma-separated line: id first, then named feed and location types, title,
     * content, URL and picture URL; a null record gives the text "null" instead of throwing.
     */
    public static String describeOperate(final OperateData.OperateItem operateItem) {
        if (operateItem == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(operateItem.getId())
                .append(",fType=").append(OperateItem.getFeedTypeName(operateItem.getFeedType()))
                .append(",locType=").append(OperateItem.getLocationTypeName(operateItem.getLocationType()))
                .append(",title=").append(operateItem.getTitle())
                .append(",content=").append(operateItem.getContent())
                .append(",fUrl=").append(operateItem.getUrl())
                .append(",picUrl=").append(operateItem.getPicUrl());

        // The APK block, and every getApkInfo read, happens only for APK feed types, so other
        // records never touch their APK info.
        if (OperateRouter.isApkOperate(operateItem)) {
            builder.append(", times=").append(operateItem.getTimes())
                    .append(", second=").append(operateItem.getSecond())
                    .append(", APK[app=").append(operateItem.getApkInfo().getAppName())
                    .append(", pkg=").append(operateItem.getApkInfo().getPkgName())
                    .append(", md5=").append(operateItem.getApkInfo().getMd5())
                    .append(", url=").append(operateItem.getApkInfo().getUrl())
                    .append(", id=").append(operateItem.getApkInfo().getId())
                    .append("]");
        }
        return builder.toString();
    }

    /**
     * When CommonUtils.isCollectionEmpty reports the list empty the fixed text "OperateList Empty"
     * is returned; otherwise each record gets its own line.
     */
    public static String describeOperateList(final List<OperateData.OperateItem> list) {
        if (CommonUtils.isCollectionEmpty(list)) {
            return "OperateList Empty";
        }
        StringBuilder builder = new StringBuilder();
        int index = 0;
        for (OperateData.OperateItem item : list) {
            // Entries are numbered from zero and each line, the last included, ends with a
            // newline, for example "0: ...\n1: ...\n".
            builder.append(index);
            builder.append(": ");
            builder.append(describeOperate(item));
            builder.append("\n");
            index++;
        }
        return builder.toString();
    }
}
