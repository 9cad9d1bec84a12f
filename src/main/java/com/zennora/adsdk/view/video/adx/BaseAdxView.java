/*
 * Base for the bottom-area views that a WkVideoAdxNewLayout hosts for one video ad. The
 * constructor calls initViews; the parent then calls setupViews and adds getContentView. Click
 * handlers route through the parent layout to its draw view and report landing URL actions on the
 * way. The lifecycle and playback hooks do nothing by default, so subclasses override only what
 * they need.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.zennora.adsdk.R;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.listener.CardAdListener;
import com.zennora.adsdk.security.AdUrlUtils;
import com.zennora.adsdk.view.BaseAdView.MainHandler;
import com.zennora.adsdk.view.WifiDownWebButton;

public  abstract class BaseAdxView implements View.OnClickListener, WifiDownWebButton.OnButtonClickListener {

    protected Context context;
    protected WkVideoAdxNewLayout parentLayout;
    protected MainHandler handler;

    protected AdDetail videoInfo;
    protected AdAbsItem adData;
    protected View contentView = null;

    /**
     * Last values pushed by setVideoState; each is -1 until the first push.
     */
    protected int videoMode = -1;
    protected int videoStatus = -1;
    protected int videoStep = -1;

    public BaseAdxView(Context context, MainHandler handler, AdDetail videoInfo, AdAbsItem adData, WkVideoAdxNewLayout parentLayout) {
        this.context = context;
        this.handler = handler;
        this.videoInfo = videoInfo;
        this.adData = adData;
        this.parentLayout = parentLayout;
        // Runs the subclass's initViews from this constructor, so it executes before any field
        // initializers in the subclass and must not depend on them.
        initViews();

    }

    protected abstract void initViews();

    protected abstract void setupViews();

    protected View getContentView(){
         return  contentView ;
    };

    /**
     * Reports action 2 for the landing URL; it is skipped when there is no ad detail or the URL is
     * empty.
     */
    private void reportClick() {
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 2);
        }
    }

    /**
     * Reports the landing click first. It then sends the default item view to onViewTouchUp and
     * any other view, including null, to onViewTouchDown, and finally asks the parent to run the
     * draw view's click report. Nothing happens without a parent.
     */
    protected void onContentClick(View v) {
       if(parentLayout != null){
           reportClick();
           // A null view maps to id 0, which matches no generated resource id, so it takes the
           // touch-down path.
           int viewId = v != null ? v.getId() : 0;
           if (viewId == com.zennora.adsdk.R.id.video_bottom_cp_item_def) {
               parentLayout.onViewTouchUp(v,videoInfo.getPosition());
           }else{
               parentLayout.onViewTouchDown(v,videoInfo.getPosition());
           }
           // reportClick runs after either path.
           hideDrawView();
       }
    }

    public void hideDrawView(){
        if(parentLayout != null){
            parentLayout.hideDrawView();
        }
    }


    protected abstract void onPause();

    protected  void  onResume(){

    };

    public  void  onAdShown(){

    };

    public  void  onAdHidden(){

    };

    public void onDestroy() {

    }

    public void onStateChanged(int state) {

    }

    public void updateViewSize(int measuredWidth, int measuredHeight) {
        if (this.parentLayout != null) {
            this.parentLayout.updateViewSize(measuredWidth, measuredHeight);
        }
    }

    public void setVideoState(int mode, int status, int step) {
        videoMode = mode;
        videoStatus = status;
        videoStep = step;
    }

    public void onVideoProgress(int progress, long dur, long pos) {

    }

    public  void  handleTouch(MotionEvent event){

    };

    protected  void onCloseClick2(View v){


    };

    protected void onBeforeClick() {
    }

    protected void notifyClick(View v) {
        if (parentLayout != null) {
            parentLayout.onViewClick(v);
        }
    }

    public AdEventParams getEventParams() {
        if (this.parentLayout != null) {
            return parentLayout.getEventParams();
        }
        return null;
    }

    public CardAdListener getAdViewListener() {
        if (this.parentLayout != null) {
            return parentLayout.getAdViewListener();
        }
        return null;
    }

    public int getBtnState() {
        if (this.parentLayout != null) {
            return parentLayout.getBtnState();
        }
        return -1;
    }

    /**
     * Wires contentView to onContentClick; call this after contentView is assigned, because a null
     * content view is skipped.
     */
    protected void bindContentClick() {
        if(contentView != null) {
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClick(v);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        onBeforeClick();
        int viewId = v.getId();
        // The close buttons report action 3 before onCloseClick2, which does nothing here unless a
        // subclass overrides it.
        if (viewId == R.id.second_ad_close_new || viewId == R.id.second_ad_close_new_done) {//关闭
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 3);
            }
            onCloseClick2(v);
        } else if (viewId == R.id.first_user_ad_container_new
                || viewId == R.id.second_ad_tag_info_new
                || viewId == R.id.second_ad_tag_info_new_def
                || viewId == R.id.video_bottom_card_download_layout) { //容器、广告标识、默认态按钮点击
            // Of these four ids, only the default tag and the download layout report a click; all
            // four then reach the draw view's tag click through notifyClick.
            if (viewId == R.id.second_ad_tag_info_new_def || viewId == R.id.video_bottom_card_download_layout){
                reportClick();
            }
            notifyClick(v);
        } else if(viewId == R.id.first_user_name_new || viewId == R.id.first_user_info_new){
            if(this.parentLayout != null){
                this.parentLayout.onCardClick(v);
            }
        }
    }

    @Override
    public void onClick2(View v) {
        // Reports the click only for the default button id; every button click then goes to the
        // parent's card view click.
        if (v !=null && v.getId() == R.id.video_bottom_cp_def_botton) {
            reportClick();
        }
        if (parentLayout != null) {
            parentLayout.onCardViewClick(v );
        }
    }
}
