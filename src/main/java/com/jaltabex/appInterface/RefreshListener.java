/*
 * Single callback invoked when a refresh is requested.
 */
package com.jaltabex.appInterface;

/**
 * 刷新接口
 */
public interface RefreshListener {

	void onRefresh();
}
