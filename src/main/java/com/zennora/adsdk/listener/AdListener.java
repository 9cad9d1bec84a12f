/*
 * Callbacks for an ad's clicks and exposure; onAdCreativeClick is optional and does nothing unless
 * it is overridden.
 */
package com.zennora.adsdk.listener;

import android.view.View;

import com.zennora.adsdk.item.AdAbsItem;

/**
 * 广告对外回调
 */
public abstract  class AdListener {
	
	public abstract void onAdClicked(View v, AdAbsItem model);
	
	/**
	 * 广告曝光
	 */
	public abstract void onAdShow(AdAbsItem model);
	
	public void onAdCreativeClick(View view, AdAbsItem model) {
		
	}
}
