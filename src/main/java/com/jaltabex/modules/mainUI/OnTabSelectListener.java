package com.jaltabex.modules.mainUI;

/**
 * Tab选择监听接口
 */
public interface OnTabSelectListener {

    /**
     * tab选中回调
     *
     * @param position 选中tab位置
     */
    void onTabSelected(int position);

    /**
     * tab重复选中回调
     *
     * @param position 重复选中tab位置
     */
    void onTabReselected(int position);
}
