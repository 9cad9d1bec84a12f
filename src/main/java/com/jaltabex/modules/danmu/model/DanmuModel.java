/*
 * Serializable data for one danmu entry; DanmuItemView reads its id, avatar image source, text,
 * author flag and reply count.
 */
package com.jaltabex.modules.danmu.model;

import java.io.Serializable;

public class DanmuModel implements Serializable {
    public static final int COUNT_PLAY = 10;
    public String id;
    public String avatar;
    public CharSequence text;
    public boolean isAuthor;
    public String danmuType = "1";
    public boolean isTop;
    public int replyCount;
    public String cmtId;
}
