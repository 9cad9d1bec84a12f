/*
 * One page of danmu entries plus a next-page token that is empty by default.
 */
package com.jaltabex.modules.danmu.model;

import java.util.List;

public class DanmuListModel {
    public List<DanmuModel> danmuList;
    public String nextPageToken = "";
}
