package com.zennora.adsdk;

import com.zennora.adsdk.http.DefaultHttpManager;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdDataHolder;
import com.zennora.adsdk.item.AdDataModel;
import com.zennora.adsdk.item.AdRenderer;
import com.zennora.adsdk.listener.BaseAdLoader;
import com.zennora.adsdk.listener.FeedAdLoadListener;
import com.zennora.adsdk.listener.NativeAdLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests ads from the ad server and hands them out as renderers (draw video ads) or holders
 * (native feed ads). Every result reaches the listener on the main thread.
 */
public class AdLoader {

    private final DefaultHttpManager httpManager = new DefaultHttpManager();

    /**
     * Loads draw video ads. An ad count of 1 asks for the ADX video layout, so those renderers
     * render in video mode; any other count renders the native layout.
     */
    public void load(final AdParams2 params, final FeedAdLoadListener listener) {
        httpManager.fetch(params, AdSdk.getInstance().getContext(),
                new BaseAdLoader(AdSdk.getInstance().getContext()) {
                    @Override
                    public void onLoadFail(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onError(errorCode, msg);
                        }
                    }

                    @Override
                    public void onAdsLoaded(List<AdDataModel> models, AdParams2 adParams) {
                        List<AdRenderer> ads = new ArrayList<>();
                        for (AdDataModel model : models) {
                            AdRenderer renderer = new AdRenderer();
                            renderer.setDataModel(model);
                            renderer.setReqParams(adParams);
                            renderer.setVideoMode(adParams.getAdCount() == 1);
                            ads.add(renderer);
                        }
                        if (listener != null) {
                            listener.onDrawFeedAdLoad(ads);
                        }
                    }
                });
    }

    /** Loads native feed ads. */
    public void load(final AdParams2 params, final NativeAdLoadListener listener) {
        httpManager.fetch(params, AdSdk.getInstance().getContext(),
                new BaseAdLoader(AdSdk.getInstance().getContext()) {
                    @Override
                    public void onLoadFail(int errorCode, String msg) {
                        if (listener != null) {
                            listener.onFailed(errorCode, msg);
                        }
                    }

                    @Override
                    public void onAdsLoaded(List<AdDataModel> models, AdParams2 adParams) {
                        List<AdDataHolder> ads = new ArrayList<>();
                        for (AdDataModel model : models) {
                            AdDataHolder holder = new AdDataHolder();
                            holder.setDataModel(model);
                            holder.setReqParams(adParams);
                            ads.add(holder);
                        }
                        if (listener != null) {
                            listener.onSuccess(ads, adParams);
                        }
                    }
                });
    }
}
