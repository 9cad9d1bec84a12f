/*
 * Hosts one bottom style view for an ADX video ad and sits between it and an AdDrawView. setData
 * picks the style view from the ad detail's position and adds its content at the bottom left.
 * Playback, lifecycle and touch calls go down to that style view, while clicks and reports coming
 * up from it pass to the draw view. Call setHandler before setData, because the handler goes to
 * the style view's constructor. Until setDrawView is called, methods that need the draw view do
 * nothing or return null or -1.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennora.adsdk.R;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.listener.CardAdListener;
import com.zennora.adsdk.listener.CloseableAdListener;
import com.zennora.adsdk.utils.DimenCache;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.view.AdDrawView;
import com.zennora.adsdk.view.BaseAdView.MainHandler;

/**
 * 1.布局封装
 * 2.监听
 * 3.回调
 */

public class WkVideoAdxNewLayout extends RelativeLayout {
    private Context context;
    private AdDrawView drawView;
    /**
     * Null until setData picks a style; every forwarding method checks it.
     */
    private BaseAdxView styleView = null;
    private AdDetail videoInfo;
    private AdAbsItem adData;
    private MainHandler handler;

    /**
     * Cached copies of the last setVideoState values; each is -1 until the first call.
     */
    private int videoMode = -1;

    private int videoStatus = -1;

    private int videoStep = -1;

    public WkVideoAdxNewLayout(Context context) {
        super(context);
        initContext();
    }

    public WkVideoAdxNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext();
    }

    public WkVideoAdxNewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext();
    }

    private void initContext() {
        context = getContext();
    }

    /**
     * Pause and resume reach only the current style view; without one they do nothing.
     */
    public void pauseAd() {
        if(styleView != null ){
            styleView.onPause();
        }
    }

    public void updateViewSize(int measuredWidth, int measuredHeight) {
        if (this.drawView != null) {
            // Passes the measured size to the draw view's button-show report.
            this.drawView.reportButtonShow(measuredWidth, measuredHeight);
        }
    }

    /**
     * 更新视频状态
     */

    public void setVideoState(int mode, int status, int step) {
        videoMode = mode;
        videoStatus = status;
        videoStep = step;
        if(styleView != null ){
            styleView.setVideoState(videoMode,videoStatus,videoStep);
        }

    }

    /**
     * 更新播放进度
     */

    public void onVideoProgress(int progress,long dur,long pos) {
        if(styleView != null ){
            styleView.onVideoProgress(progress,dur,pos);
        }
    }

    public void handleTouch(MotionEvent event) {
        if(styleView != null ){
           styleView.handleTouch(event);
        }
    }

    public void onViewClick(View view){
        if(this.drawView != null){
            this.drawView.onTagClick(view);
        }
    }
    public void onViewTouchDown(View view,int type) {
        if(this.drawView != null){
            drawView.onDownloadClick(view);
        }
    }
    public void onAdShown(){
        if(styleView != null ){
            styleView.onAdShown();
        }
    }
    public void onCardClick(View view) {
        if(this.drawView != null){
            drawView.onFirstButtonClick(view);
        }
    }
    public void onViewTouchUp(View view,int type) {
        if(this.drawView != null){
            drawView.onVideoBottomClick(view);
        }
    }

    public void onAdHidden(){
        if(styleView != null ){
            styleView.onAdHidden();
        }
    }

    public void onCardViewClick(View view) {
        if(this.drawView != null){
         this.drawView.onButtonClick(view );
        }
    }

    public void resumeAd() {
        if(styleView != null ){
            styleView.onResume();
        }
    }

    public void showDrawView() {
        if(this.drawView != null){
            this.drawView.reportCancelClick();
        }
    }

    /**
     * Only calls reportClick on the draw view. Style views call this after every content click.
     */
    public void hideDrawView() {
        if(this.drawView != null){
            this.drawView.reportClick();
        }
    }

    public CardAdListener getAdViewListener() {
        if(this.drawView != null){
          return  this.drawView.getAdViewListener();
        }
        return null;
    }

    public int getBtnState() {
        if(this.drawView != null){
            return  this.drawView.getBtnState();
        }
        return -1;
    }

    /**
     * Runs createEventParams and build again on every call; nothing is cached in this layout.
     */
    public AdEventParams getEventParams() {
        if(this.drawView != null){
            // Event params are built from the draw view's createEventParams.
            return  this.drawView.createEventParams().build();
        }
        return null;
    }

    public CloseableAdListener getOnInteractionListener() {
        if(this.drawView != null){
            return  this.drawView.getOnInteractionListener();
        }
        return null;
    }
    public void setCardClosed(boolean param) {
        if(this.drawView != null){
            this.drawView.setCardClosed(param);
        }
    }

    /**
     * data must not be null, because getAdSize is read at once. Positions 1 to 5 select
     * BottomCardView, PicBottomAdView, WeChatBottomAdView, BottomFormAdView and
     * DownloadBottomAdView, and a null detail selects SecondDownloadAdView. Any other position
     * creates nothing, so on a fresh layout styleView stays null and no view is added.
     */
    public void setData(AdAbsItem data) {
       this.adData = data;
        this.videoInfo = adData.getAdSize();
        if(videoInfo!= null) {
            int tpType = videoInfo.getPosition();
            AdLogger.logDebug("wwwws WkVideoAdxNewLayout setData tpType "+tpType);
            if(tpType == 1){
                styleView = new BottomCardView(context,handler,videoInfo,adData,this);
            }else if(tpType == 2){
                styleView = new PicBottomAdView(context,handler,videoInfo,adData,this);
            }else if(tpType == 3){
                styleView = new WeChatBottomAdView(context,handler,videoInfo,adData,this);
            }else if(tpType == 4){
                styleView = new BottomFormAdView(context,handler,videoInfo,adData,this);
            }else if(tpType == 5){
                styleView = new DownloadBottomAdView(context,handler,videoInfo,adData,this);
            }

        }else{
            // This style view is constructed with a null detail.
            styleView = new SecondDownloadAdView(context,handler,videoInfo,adData,this);
        }
        if(styleView != null) {
            // setupViews runs after the constructor's initViews and before the content view is
            // read, so a subclass may create contentView in either step.
            styleView.setupViews();
            if (styleView.getContentView() != null) {
                // The content wraps its size, sits on the bottom edge and is inset from the left
                // by the wk_video_cp_bottom_left dimension.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = (int) DimenCache.getDimen(context, R.dimen.wk_video_cp_bottom_left);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                addView(styleView.getContentView(),lp);
            }
        }
    }

    public void setDrawView(AdDrawView infoDrawerView) {
        this.drawView = infoDrawerView;
    }


    /**
     * Only style views created after this call receive the handler.
     */
    public void setHandler(MainHandler handler) {
        this.handler = handler;
    }
}
