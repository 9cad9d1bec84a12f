package com.jaltabex.modules.comment.func;

import java.util.List;

/**
 * 共享评论加载状态容器。
 *
 * 本类仅承载分页、时间与刷新状态字段。
 */
public class CommentLoadState {

    /** 当前页码 */
    public int page = 0;

    /** 重试次数 */
    public int retryCount = 3;

    /** 加载时间戳 */
    public long loadTime = -1;

    /** 评论加载状态 */
    public int status = -1;

    /** 最近更新时间戳 */
    public long lastUpdateTime = -1;

    /** 是否为刷新操作 */
    public boolean refreshing;

    /** 滚动位置比率 */
    public double scrollRatio = -1;


    /** 是否还有更多数据 */
    public boolean hasMore;

    /** 翻页游标 */
    public String cursor;

    /** 当前分页评论 ID 列表 */
    public List<String> ids;

}
