/*
 * Base Android view for an ad that can carry an app download. It binds ad data, follows one
 * download through DownloadListener2 callbacks, sends taps to a deep link, browser or download,
 * and reports each step as an event. setDataToView picks the first response item, adopts any
 * stored download for the play URL and then calls the subclass's bindView. A single integer,
 * currentState, decides what a tap does and what the button reports; download callbacks and
 * install results from EventNotifier move it. setReqParams should run before setDataToView and
 * before any tap or callback, because the download delegate and every event builder read
 * reqParams.
 */
package com.zennora.adsdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennora.adsdk.AdSdk;
import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.download.AdDownloadDelegate;
import com.zennora.adsdk.download.DownloadApi;
import com.zennora.adsdk.download.DownloadInfo;
import com.zennora.adsdk.info.AdParams2;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdEventParams;
import com.zennora.adsdk.item.AdExtra;
import com.zennora.adsdk.item.AdResponse;
import com.zennora.adsdk.item.AdResult;
import com.zennora.adsdk.listener.AdRenderListener;
import com.zennora.adsdk.listener.DownloadProgressListener;
import com.zennora.adsdk.transfer.BrowserTransfer;
import com.zennora.adsdk.transfer.DeepLinkTransfer;
import com.zennora.adsdk.utils.AdLogger;
import com.zennora.adsdk.utils.AdTypeUtil;
import com.zennora.adsdk.utils.EventNotifier;
import com.zennora.adsdk.utils.MacroReplacer;
import com.zennora.adsdk.utils.RedirectHelper;
import com.zennora.adsdk.utils.TokenUtil;
import com.zennora.adsdk.video.VideoPlayer;
import com.zennora.downloadlibrary.manager.DownloadListener2;
import com.zennora.downloadlibrary.manager.DownloadManager2;
import com.zennora.downloadlibrary.manager.model.DownloadInfo2;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseAdView extends RelativeLayout implements
    View.OnClickListener, DownloadListener2, Observer {

  /**
   * Download state set by the code below: 0 before any download, 1 from onStarted, onRemoved or a
   * reset, 2 from onProgress, 3 from onPaused or a failed completion, 4 after a verified
   * completion, 5 after a matching install result, 6 from onError. initDownload may also copy a
   * stored value.
   */
  protected int currentState;
  /**
   * 下载进度
   */
  protected float progress;

  /**
   * Id of the followed download, where 0 means none. It is set by initDownload from the stored
   * record and by onPending.
   */
  protected long downloadId = 0;

  /**
   * Set by confirmDownload when it acts on a tap. Cleared by refreshDownloadView and onPending.
   */
  protected boolean firstClickDownload = false;

  /**
   * When true, startDownloadWithSource shows a confirmation dialog in states 0, 1, 3 and 6. State
   * 2 never asks.
   */
  protected boolean showDownloadWithAlert = false;

  /**
   * Guards the one-time show report in onAttachedToWindow.
   */
  protected boolean attachedToWindow = false;

  /**
   * Reported as cp in download, install and failure events. startDownloadWithSource replaces the
   * default with its from argument.
   */
  protected String clickSource = "0";


  /**
   * This and the next two codes stay -1 until setReportParams. They fill the btn-show fields of
   * every event.
   */
  protected int adTypeCode = -1;

  protected int pageCode = -1;

  protected int slotCode = -1;

  /**
   * Reported as the position in every event. It is -1 until setAdPosition.
   */
  protected int adPosition = -1;
  /**
   * Ad being shown. Most methods read it directly, so they expect setDataToView to have stored it
   * first.
   */
  protected AdAbsItem resultBean;
  /**
   * Not fetched until initDownload finds a play URL. For source type 3 it is wrapped in an
   * AdDownloadDelegate.
   */
  protected DownloadApi downloader;
  /**
   * First item of the response list. performClick reads its URLs and onPending compares its token.
   */
  protected AdResponse itemBean;
  /**
   * Handler on the context's main looper, created in the constructor.
   */
  protected MainHandler handler;

  /**
   * Told of every performClick, whichever action ran.
   */
  protected AdRenderListener interactionListener;

  /**
   * Optional listener for download and install milestones. Progress and pause events reach it only
   * if it also implements DownloadProgressListener.
   */
  protected com.zennora.adsdk.listener.DownloadListener2 downloadListener;
  protected AdParams2 reqParams;

  public BaseAdView(Context context) {
    this(context, null);
  }

  public BaseAdView(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  /**
   * Registration with EventNotifier happens in the constructor, so every instance receives install
   * results from creation on. Detaching from the window unregisters it and attaching registers it
   * again.
   */
  public BaseAdView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    bindClickListener();
    registerObserver();
    initHandler(context);
  }

  private void initHandler(Context context) {
    // getMainLooper returns the app's main thread looper, so messages run on the UI thread
    // whichever thread posts them.
    this.handler = new MainHandler(context.getMainLooper());
  }

  private void initDownload(AdAbsItem resultBean) {

    // With no data, the state is left unchanged.
    if (resultBean == null) {
      return;
    }
    // The play URL is the download key: getDownloadInfo here, installApk in onCompleted and the
    // lookup in onRemoved all use this value.
    String downloadUrl = resultBean.getPlayUrl();
    // Without a URL the view stays in state 0 and the downloader is not fetched.
    if (TextUtils.isEmpty(downloadUrl)) {
      currentState = 0;
      progress = 0;
      return;
    }
    // Each call fetches and wraps the downloader again and passes this view to submit.
    downloader = AdSdk.getInstance().getConfig().getDownloader();
    wrapDownloader();
    downloader.submit(this);

    String packageName = resultBean.getAdvertiser();

    AdLogger.logDebug("initDownload packageName = " + packageName);
    // A stored record for this URL lets the view adopt its state and progress instead of starting
    // at 0.
    DownloadInfo downloadInfo = downloader.getDownloadInfo(downloadUrl);

    if (downloadInfo == null) {
      currentState = 0;
      progress = 0;
    } else {
      try {
        // A non-numeric id leaves downloadId at 0. Every callback except onPending ignores id 0,
        // so the view does not follow that download until onPending sets a new id.
        downloadId = Long.parseLong(downloadInfo.getId());
      } catch (NumberFormatException e) {
        e.printStackTrace();
        downloadId = 0;
      }
      AdLogger.logDebug("initDownload downloadId = " + downloadId);
      currentState = downloadInfo.currentState;
      progress = downloadInfo.getProgress();
    }

    // Here the hook's second argument carries the download progress, while the other callers pass
    // the video playback state.
    onStateChanged(currentState, progress);

    // Records the adopted state and clears firstClickDownload.
    refreshDownloadView(resultBean, 0, -1, currentState);
  }

  private void bindClickListener() {
    setOnClickListener(this);
  }

  private void registerObserver() {
    EventNotifier.getInstance().addObserver(this);
  }

  /**
   * Order matters: resultBean is stored first because wrapDownloader reads the field, and bindView
   * runs last so subclasses see itemBean and the download state. An empty item list stores
   * resultBean but skips download setup and binding.
   */
  public final void setDataToView(AdAbsItem resultBean) {
    if (resultBean == null) {
      return;
    }

    this.resultBean = resultBean;
    List<AdResponse> items = resultBean.getDataSource().getItems();
    if (items == null || items.size() == 0) {
      return;
    }

    // Only the first item is used.
    this.itemBean = items.get(0);
    if (this.itemBean == null) {
      return;
    }
    initDownload(resultBean);
    bindView();
  }

  protected abstract void bindView();

  private void wrapDownloader() {
    // For source type 3, the delegate wraps the configured downloader together with the ad and the
    // reqParams held at this moment. Other types use the configured downloader as is.
    if (resultBean == null || resultBean.getDataSource() == null) {
      return;
    }
    if (3 == resultBean.getSourceType()) {
      downloader = new AdDownloadDelegate(downloader, resultBean, reqParams);
    }
  }

  /**
   * 上报广告按钮曝光数据
   *
   * @param btnShowType 按钮替换时上报传新类型，1:下载按钮；2：安装按钮；3：打开按钮
   */
  public void reportButtonShow(int btnShowType, int currentPlayerState) {
    // Every field is read at call time. The icon field is 1 for a video ad and 0 otherwise.
    AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_adbtnshow",
        new AdEventParams.Builder()
            .setRequestId(reqParams.getTimestamp())
            .setPvid(resultBean.getTraceId())
            .setScene(reqParams.getDhid())
            .setNeirongyuanFrom(reqParams.getMediaId2())
            .setDspName(resultBean.getRequestId())
            .setTemplate(String.valueOf(resultBean.getSlotId()))
            .setMediaId(reqParams.currentMediaId())
            .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
            .setAdbtnState(String.valueOf(btnShowType))
            .setSid(resultBean.getAppKey())
            .setAdxsid(resultBean.getPackageName())
            .setSrcId(reqParams.getChanId())
            .setRedAdbtnShow(this.slotCode)
            .setTmAdbtnShow(this.adTypeCode)
            .setPosition(this.adPosition)
            .setCtAdbtnShow(this.pageCode)
            .setIcon(resultBean.isVideoAd() ? 1 : 0)
            .setPlayStatus(currentPlayerState)
            .build());
  }

  public void setReportParams(int adTypeCode, int pageCode, int slotCode) {
    // Values are read each time an event is built, so a later call still affects later events.
    this.adTypeCode = adTypeCode;
    this.pageCode = pageCode;
    this.slotCode = slotCode;
  }

  @Override
  public void onStarted(long downloadId) {
    // Ignores callbacks for other downloads and any callback while no download is followed.
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    AdLogger.logDebug("onStart downloadId=" + downloadId);
    // Moves to state 1 and clears the double-tap guard.
    refreshDownloadView(resultBean, 0, -1, 1);
    if (downloadListener != null) {
      downloadListener.onDownloadStart(resultBean);
    }
  }

  @Override
  public void onProgress(long downloadId, long downloaded, long total) {
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    AdLogger.logDebug(
        "onProgress downloadId=" + downloadId + " soFarBytes=" + downloaded + " totalBytes="
            + total);
    // A total of 0 becomes -1 so the division yields no infinity or NaN, and the negative ratio is
    // then clamped to 0. Example: 30 bytes of total 0 gives -30, clamped to 0, and the view
    // refreshes with total -1.
    if (total == 0) {
      total = -1;
    }
    float currentPercentage = (float) downloaded / total;
    if (currentPercentage <= 0) {
      currentPercentage = 0;
    }
    // A ratio of 1 or more, such as 200 of 200 bytes, skips the refresh and the listener and
    // leaves the final step to onCompleted.
    if (currentPercentage >= 1f) {
      return;
    }
    refreshDownloadView(resultBean, downloaded, total, 2);
    if (downloadListener != null && downloadListener instanceof DownloadProgressListener) {
      ((DownloadProgressListener) downloadListener).onDownloading(resultBean, downloaded, total);
    }
  }

  @Override
  public void onPaused(long downloadId) {
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    AdLogger.logDebug("onPause downloadId=" + downloadId);
    // State 3 makes the next tap resume through confirmDownload.
    refreshDownloadView(resultBean, 0, -1, 3);
    if (downloadListener != null && downloadListener instanceof DownloadProgressListener) {
      ((DownloadProgressListener) downloadListener).onDownloadPause(resultBean);
    }
  }

  @Override
  public void onError(long downloadId, Throwable e) {
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    AdLogger.logDebug("onError downloadId=" + downloadId + " error=" + e.toString());

    // Reported as a failed download, carrying the cp from the last startDownloadWithSource call.
    AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_nodownload",
        new AdEventParams.Builder()
            .setRequestId(reqParams.getTimestamp())
            .setTemplate(String.valueOf(resultBean.getSlotId()))
            .setPvid(resultBean.getTraceId())
            .setSid(resultBean.getAppKey())
            .setAdxsid(resultBean.getPackageName())
            .setNeirongyuanFrom(reqParams.getMediaId2())
            .setCp(clickSource)
            .setScene(reqParams.getDhid())
            .setAdSceneClick(String.valueOf(resultBean.offsetX))
            .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
            .setDspName(resultBean.getRequestId())
            .setMediaId(reqParams.currentMediaId())
            .setRedAdbtnShow(this.slotCode)
            .setTmAdbtnShow(this.adTypeCode)
            .setPosition(this.adPosition)
            .setCtAdbtnShow(this.pageCode)
            .setIcon(resultBean.isVideoAd() ? 1 : 0)
            .setSrcId(reqParams.getChanId())
            .build());

    // State 6 lets the next tap enqueue the download again.
    refreshDownloadView(resultBean, 0, -1, 6);
    if (downloadListener != null) {
      downloadListener.onDownloadFail(resultBean);
    }
  }

  @Override
  public void onCompleted(long downloadId) {
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    // Completion is checked against the download manager's own task record. Only status 200 counts
    // as success; any other status, or a missing task, takes the failure branch.
    DownloadManager2 manager = DownloadManager2.getInstance(getContext());
    DownloadInfo2 downloadInfo = manager.getTask(downloadId);
    if (downloadInfo != null && downloadInfo.getStatus() == 200) {
      AdLogger.logDebug("onComplete success downloadId=" + downloadId);
      AdSdk.getInstance().getConfig().getEventReporter().reportDownloaded(resultBean);

      AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_downloaded",
          new AdEventParams.Builder()
              .setRequestId(reqParams.getTimestamp())
              .setTemplate(String.valueOf(resultBean.getSlotId()))
              .setPvid(resultBean.getTraceId())
              .setNeirongyuanFrom(reqParams.getMediaId2())
              .setSid(resultBean.getAppKey())
              .setAdSceneClick(String.valueOf(resultBean.offsetX))
              .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
              .setAdxsid(resultBean.getPackageName())
              .setCp(clickSource)
              .setScene(reqParams.getDhid())
              .setDspName(resultBean.getRequestId())
              .setRedAdbtnShow(this.slotCode)
              .setTmAdbtnShow(this.adTypeCode)
              .setPosition(this.adPosition)
              .setCtAdbtnShow(this.pageCode)
              .setIcon(resultBean.isVideoAd() ? 1 : 0)
              .setMediaId(reqParams.currentMediaId())
              .setSrcId(reqParams.getChanId())
              .build());

      // The hook receives 2 here, not the 4 the view moves to below.
      onStateChanged(2, VideoPlayer.getInstance().getPlaybackState());

      // Install starts at once, keyed by the play URL, before the view moves to state 4.
      downloader.installApk(getContext(), resultBean.getPlayUrl());

      refreshDownloadView(resultBean, 1, 1, 4);
      if (downloadListener != null) {
        downloadListener.onDownloadSuccess(resultBean);
      }
    } else {
      AdLogger.logDebug("onComplete error downloadId=" + downloadId);
      AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_nodownload",
          new AdEventParams.Builder()
              .setRequestId(reqParams.getTimestamp())
              .setTemplate(String.valueOf(resultBean.getSlotId()))
              .setPvid(resultBean.getTraceId())
              .setSid(resultBean.getAppKey())
              .setAdxsid(resultBean.getPackageName())
              .setNeirongyuanFrom(reqParams.getMediaId2())
              .setCp(clickSource)
              .setScene(reqParams.getDhid())
              .setRedAdbtnShow(this.slotCode)
              .setTmAdbtnShow(this.adTypeCode)
              .setPosition(this.adPosition)
              .setCtAdbtnShow(this.pageCode)
              .setIcon(resultBean.isVideoAd() ? 1 : 0)
              .setAdSceneClick(String.valueOf(resultBean.offsetX))
              .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
              .setDspName(resultBean.getRequestId())
              .setMediaId(reqParams.currentMediaId())
              .setSrcId(reqParams.getChanId())
              .build());

      // A failed completion sets state 3, so the next tap calls resume rather than enqueue.
      refreshDownloadView(resultBean, 1, 1, 3);
      if (downloadListener != null) {
        downloadListener.onDownloadFail(resultBean);
      }
    }
  }

  /**
   * 当WidgetAd的按钮状态变更时做出的广告行为
   */

  protected void onStateChanged(int state, float currentPlayerState) {

  }

  protected void onItemClick(View view) {
    // Every tap on this view reports a click before acting. Subclasses can call performClick with
    // false to act without a report.
    performClick(view, true);
  }

  /**
   * 所有类型的action信息都从此路径出去
   */
  protected void performClick(final View view, boolean doReport) {
    // Built even when doReport is false, because the download fallbacks below read its cp.
    // Building it also writes the ad type into resultBean.offsetY.
    final AdEventParams eventParams = getClickEventParams();
    if (doReport) {
      AdSdk.getInstance().getConfig().getEventReporter().reportClick(resultBean);
      AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_click", eventParams);
    }

    // The item's getVideoUrl value is the deep link, getSubtitle the download URL and getSlotId
    // the landing page. Branches run in order: deep link if present, else the landing page when
    // getInterval is 201, else the download.
    String deepLinkUrl = itemBean.getVideoUrl();
    String downloadUrl = itemBean.getSubtitle();
    String landingUrl = itemBean.getSlotId();

    if (!TextUtils.isEmpty(deepLinkUrl)) {
      AdLogger.logDebug("start open deeplink deeplinkUrl = " + deepLinkUrl);
      // RedirectHelper receives isReady and the creative type and answers through one of the
      // callbacks below.
      RedirectHelper
          .handleResult(resultBean.isReady(), resultBean.getCreativeType(),
              new RedirectHelper.RedirectCallback() {
                @Override
                public void onResult(RedirectHelper.RedirectResult result) {
                  // The clickId from the redirect is stored as request params before the deep link
                  // is tried.
                  resultBean.getDataSource().setReqParams(result.clickId);
                  boolean success = DeepLinkTransfer.getInstance().openDeepLinkWithReport(
                      itemBean.getVideoUrl(), resultBean, eventParams,
                      getContext());

                  // On a failed deep link, creative type 202 falls back to a download, using
                  // dstLink as the click URL with fromLanding true when one came back. Other types
                  // open the browser at clickId, or at the landing URL when clickId is empty.
                  if (!success) {
                    if (resultBean.getCreativeType() == 202) {
                      if (!TextUtils.isEmpty(result.dstLink)) {
                        resultBean.getDataSource().setClickUrl(result.dstLink);
                        startDownloadWithSource(eventParams.getCp(), true);
                      } else {
                        startDownload(eventParams.getCp());
                      }
                      return;
                    }
                    BrowserTransfer.getInstance().openUrl(
                        TextUtils.isEmpty(result.clickId) ? itemBean.getSlotId() : result.clickId,
                        itemBean.getAdUnitId(), getContext());
                  }
                }

                @Override
                public boolean isEligible() {
                  // Returns the result of openDeepLinkWithReport, the same call onResult makes.
                  return DeepLinkTransfer.getInstance().openDeepLinkWithReport(
                      itemBean.getVideoUrl(), resultBean,
                      eventParams, getContext());
                }

                @Override
                public void onRejected() {
                  // A rejection falls back like a failed deep link but without a dstLink: a plain
                  // download for type 202, else the browser at the landing URL.
                  if (resultBean.getCreativeType() == 202) {
                    startDownload(eventParams.getCp());
                    return;
                  }
                  AdLogger.logDebug(
                      "deepLink start fail,start browser, url = " + itemBean.getSlotId());
                  BrowserTransfer.getInstance()
                      .openUrl(itemBean.getSlotId(), itemBean.getAdUnitId(), getContext());
                }

                @Override
                public void onFallbackUrl(String fallbackUrl) {
                  // An empty fallback URL does nothing, even for type 202.
                  if (!TextUtils.isEmpty(fallbackUrl)) {
                    if (resultBean.getCreativeType() == 202) {
                      startDownload(eventParams.getCp());
                      return;
                    }
                    BrowserTransfer.getInstance()
                        .openUrl(fallbackUrl, itemBean.getAdUnitId(), getContext());
                  }
                }

                @Override
                public void onAccepted() {
                }

                @Override
                public String getUrl() {
                  HashMap<String, String> macro;
                  String url;
                  // Both branches replace size macros from the same extras. Type 202 starts from
                  // getPageId and other types from getAdTitle.
                  if (resultBean.getCreativeType() == 202) {
                    macro = resultBean.getDataSource().getExtras();
                    url = resultBean.getPageId();
                  } else {
                    macro = resultBean.getDataSource().getExtras();
                    url = resultBean.getAdTitle();
                  }
                  url = MacroReplacer.replaceSizeMacros(macro, url);
                  return url;
                }
              });
    } else if (itemBean.getInterval() == 201) {
      if (!TextUtils.isEmpty(landingUrl)) {
        AdLogger.logDebug("on ad ItemClick landingUrl = " + landingUrl);
        String url;
        // Size macros are replaced only when isReady is true; otherwise the landing URL opens as
        // given.
        if (resultBean.isReady()) {
          HashMap<String, String> macro =
              resultBean.getDataSource().getExtras();
          url = MacroReplacer.replaceSizeMacros(macro, landingUrl);
        } else {
          url = landingUrl;
        }
        BrowserTransfer.getInstance().openUrl(url, itemBean.getAdUnitId(),
            getContext());
      }
    } else if (!TextUtils.isEmpty(downloadUrl)) {
      AdLogger.logDebug("start open download downloadUrl = " + downloadUrl);
      startDownload(eventParams.getCp());
    }

    // The listener hears of the tap on every path, including when no URL was present. Its position
    // argument here is always -1.
    if (interactionListener != null) {
      interactionListener.onAdClick(view, -1);
    }
  }

  @Override
  public void onClick(View v) {
    // Routes through onItemClick so subclasses can change tap handling in one place.
    onItemClick(v);
  }

  /**
   * Hook called by confirmDownload after the double-tap guard is set and before the state switch.
   * It runs for each accepted tap, including pause and resume.
   */
  protected void onBeforeDownload(final DownloadInfo info) {

  }

  /**
   * This base version only stores the state and clears firstClickDownload. The callbacks, update
   * and startDownloadWithSource rely on it to move currentState, so overrides should call it.
   */
  public void refreshDownloadView(AdAbsItem resultBean, long downloaded, long total, int state) {
    AdLogger.logDebug("refreshDownloadView currentState = " + state
        + "firstClickDownload = " + firstClickDownload);

    currentState = state;

    firstClickDownload = false;
    AdLogger.logDebug("refreshDownloadView downloadId = " + downloadId);
  }

  public void startDownload(String from) {
    // Same as startDownloadWithSource with fromLanding false.
    startDownloadWithSource(from, false);
  }

  public void startDownloadWithSource(String from, boolean fromLanding) {
    if (TokenUtil.isRequestTooFrequent()) {
      // 请求触发下载或者安装流程过于频繁
      return;
    }
    // 如果可以打开应用则尝试打开应用
    if (tryLaunchApp()) {
      return;
    }

    // clickSource is set only after the rate check and the launch attempt, so a rejected or
    // launched tap keeps the previous value.
    clickSource = from;
    boolean downloadWithAlert = false;

    // An ad without a play URL does nothing beyond the launch attempt above.
    String downloadUrl = resultBean.getPlayUrl();

    if (TextUtils.isEmpty(downloadUrl)) {
      return;
    }

    // confirmDownload, pause, resume and the state-4 install below all key on getDownloadMd5 of
    // this built info.
    DownloadInfo downloadInfo = new DownloadInfo.Builder()
        .setDownloadUrl(downloadUrl)
        .setActionUrl(resultBean.getActionUrl())
        .setPackageName(resultBean.getAdvertiser())
        .setFromLanding(fromLanding)
        .setTrackingCode(resultBean.getTrackingCode())
        .build();

    // State decides the action: 4 installs, 5 opens the app, 2 skips the dialog, and 0, 1, 3 and 6
    // may ask first. Any other value does nothing.
    switch (currentState) {
      case 1:
        downloadWithAlert = showDownloadWithAlert;
        break;
      case 4:
        // If the install does not start, the view goes back to state 1.
        if (!downloader.installApk(getContext(), downloadInfo.getDownloadMd5())) {
          refreshDownloadView(resultBean, 0, -1, 1);
        }
        return;
      case 0:
        downloadWithAlert = showDownloadWithAlert;
        break;
      case 5:
        downloader.openApp(getContext(), downloadInfo.getPackageName());
        return;
      case 2:
        break;
      case 3:
        downloadWithAlert = showDownloadWithAlert;
        break;
      case 6:
        downloadWithAlert = showDownloadWithAlert;
        break;
      default:
        return;
    }

    dispatchDownload(downloadWithAlert, downloadInfo);
  }

  protected void dispatchDownload(boolean downloadWithAlert, DownloadInfo downloadInfo) {
    // Either shows the dialog, whose confirm button calls confirmDownload, or calls it directly.
    if (downloadWithAlert) {
      showDownloadDialog(downloadInfo);
    } else {
      confirmDownload(downloadInfo);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    registerObserver();
    // The show report fires once per view instance, because the flag is never reset and
    // reattaching does not report again. An attach before setDataToView reports nothing; the
    // first attach after it does.
    if (!this.attachedToWindow && resultBean != null) {
      this.attachedToWindow = true;
      resultBean.reportShow();
      // onViewReady runs only together with the show report.
      onViewReady();
    }
  }

  protected void onViewReady() {
  }

  @Override
  protected void onDetachedFromWindow() {
    EventNotifier.getInstance().deleteObserver(this);
    super.onDetachedFromWindow();
  }

  protected void showDownloadDialog(final DownloadInfo info) {
    if (getContext() == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    builder.setTitle(getContext().getString(AdSdkResources.StringRes.feed_download_dlg_title));
    // The message is chosen from currentState at the moment the dialog opens.
    builder.setMessage(getContext().getString(getDownloadDlgMsgResId()));
    builder.setPositiveButton(getContext().getString(AdSdkResources.StringRes.feed_btn_ok),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Confirm uses the info built at tap time, but the action depends on currentState when
            // the button is pressed. Example: a download that reached state 2 in the meantime gets
            // paused.
            confirmDownload(info);
          }
        });

    builder.setNegativeButton(getContext().getString(AdSdkResources.StringRes.cancel),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    if (resultBean.getDownloadFlag() == 0) {
      // 点击空白和返回无效，下载弹窗关闭
      builder.setCancelable(false);
    }
    builder.create();
    builder.show();
  }

  protected synchronized void confirmDownload(final DownloadInfo info) {
    // Info without a getDownloadMd5 value is dropped before the guard is set, so it does not block
    // the next tap.
    if (TextUtils.isEmpty(info.getDownloadMd5())) {
      return;
    }
    // Blocks a second tap between enqueue and the first download callback. Only
    // refreshDownloadView and onPending clear this flag.
    if (firstClickDownload) {
      AdLogger.logDebug("avoid double click before download start");
      return;
    }
    firstClickDownload = true;
    onBeforeDownload(info);

    AdLogger.logDebug("onDownloadConfirm mCurrentState " + currentState + ", downloadId = " + downloadId
        + ", firstClickDownload = " + firstClickDownload);

    // States 0, 1 and 6 enqueue, 2 pauses and 3 resumes. States 4 and 5 take no action here.
    switch (currentState) {
      case 0:
      case 1:
      case 6:
        if (downloader instanceof AdDownloadDelegate) {
          ((AdDownloadDelegate) downloader).setSceneId(clickSource);
        }
        // Only a positive id from enqueue triggers the downloading reports. downloadId is not set
        // here; onPending sets it.
        if (downloader.enqueue(info) > 0) {
          AdSdk.getInstance().getConfig().getEventReporter().reportDownloading(resultBean);
          AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_downloading",
              new AdEventParams.Builder()
                  .setRequestId(reqParams.getTimestamp())
                  .setTemplate(String.valueOf(resultBean.getSlotId()))
                  .setPvid(resultBean.getTraceId())
                  .setNeirongyuanFrom(reqParams.getMediaId2())
                  .setSid(resultBean.getAppKey())
                  .setAdxsid(resultBean.getPackageName())
                  .setAdSceneClick(String.valueOf(resultBean.offsetX))
                  .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
                  .setCp(clickSource)
                  .setScene(reqParams.getDhid())
                  .setRedAdbtnShow(this.slotCode)
                  .setTmAdbtnShow(this.adTypeCode)
                  .setPosition(this.adPosition)
                  .setCtAdbtnShow(this.pageCode)
                  .setIcon(resultBean.isVideoAd() ? 1 : 0)
                  .setDspName(resultBean.getRequestId())
                  .setMediaId(reqParams.currentMediaId())
                  .setSrcId(reqParams.getChanId())
                  .build());
        }
        break;

      case 2:
        downloader.pause(info.getDownloadMd5());
        break;

      case 3:
        downloader.resume(info.getDownloadMd5());
        break;

    }


  }

  @Override
  public void onRemoved(long downloadId) {
    if (downloadId == 0 || downloadId != this.downloadId) {
      return;
    }
    AdLogger.logDebug("onRemove downloadId=" + downloadId);

    // The stored record is set back to state 1 and saved, so the download can be queued again and
    // the next initDownload adopts state 1.
    DownloadInfo downloadInfo = downloader.getDownloadInfo(resultBean.getPlayUrl());
    // update the downloadInfo which can queue in
    if (downloadInfo != null) {
      downloadInfo.currentState = 1;
      downloader.updateInfo(downloadInfo);
      AdLogger.logDebug("onRemove update download status to pending");
      refreshDownloadView(resultBean, 0, -1, 1);
    }
  }

  @Override
  public void onPending(long downloadId) {
    // Unlike the other callbacks, this one does not compare against downloadId, because it is the
    // step that learns the id; instead the task's token must equal the item's token.
    if (downloadId == 0) {
      return;
    }
    DownloadManager2 manager = DownloadManager2.getInstance(getContext());
    DownloadInfo2 downloadInfo = manager.getTask(downloadId);
    if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.getToken())
        || !downloadInfo.getToken().equals(itemBean.getToken())) {
      return;
    }
    AdLogger.logDebug("onPending downloadId=" + downloadId);
    // Adopting the id lets later callbacks for this download pass their id check. The view is not
    // refreshed here.
    this.downloadId = downloadId;
    firstClickDownload = false;
  }

  /**
   * 尝试打开app
   *
   * @return 是否成功打开app，true:成功打开，false:未打开app
   */
  protected boolean tryLaunchApp() {
    // The description in the data source's settings is the launch target. A missing settings
    // object or an empty description returns false, so the download flow continues.
    if (resultBean.getDataSource() != null) {
      AdExtra adExtra = resultBean.getDataSource().getSettings();
      if (adExtra == null) {
        return false;
      }

      if (!TextUtils.isEmpty(adExtra.getDescription())) {
        try {
          Intent intent = DeepLinkTransfer.getInstance().buildIntent(getContext(),
              adExtra.getDescription());
          if (intent != null) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(getContext() instanceof Activity)) {
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);

            return true;
          }
        } catch (Exception ex) {
          // Any failure to build or start the intent is logged and counts as not launched.
          AdLogger.logDebug(ex.getMessage());
        }
      }
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Without data, the event passes straight through.
    if (resultBean == null || resultBean.dataSource == null) {
      return super.dispatchTouchEvent(event);
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // View size and touch points are stored before super dispatch, so they are already
        // recorded when the tap from this gesture is handled. All three width keys and all three
        // height keys get the measured size.
        resultBean.dataSource.addExtra("__WIDTH_PIXEL__",
            String.valueOf(getMeasuredWidth()));
        resultBean.dataSource.addExtra("__HEIGHT_PIXEL__",
            String.valueOf(getMeasuredHeight()));
        resultBean.dataSource.addExtra("__REQ_WIDTH__",
            String.valueOf(getMeasuredWidth()));
        resultBean.dataSource.addExtra("__REQ_HEIGHT__",
            String.valueOf(getMeasuredHeight()));
        resultBean.dataSource.addExtra("__WIDTH__",
            String.valueOf(getMeasuredWidth()));
        resultBean.dataSource.addExtra("__HEIGHT__",
            String.valueOf(getMeasuredHeight()));
        // The cast truncates, so an x of 12.7 is stored as 12.
        resultBean.dataSource.addExtra("__DOWN_X__", String.valueOf((int) event.getX()));
        resultBean.dataSource.addExtra("__DOWN_Y__", String.valueOf((int) event.getY()));
        break;

      case MotionEvent.ACTION_UP:
        resultBean.dataSource.addExtra("__UP_X__", String.valueOf((int) event.getX()));
        resultBean.dataSource.addExtra("__UP_Y__", String.valueOf((int) event.getY()));
        break;

    }
    return super.dispatchTouchEvent(event);
  }


  public int getBtnState() {
    // 5: installed -> open (3), 4: downloaded -> install (2), 0: pending -> download (1)
    int currentBtnState;
    if (currentState == 5) {
      currentBtnState = 3;
    } else if (currentState == 4) {
      currentBtnState = 2;
    } else if (currentState == 0) {
      currentBtnState = 1;
    } else {
      // States 1, 2, 3 and 6 report -1.
      currentBtnState = -1;
    }
    return currentBtnState;
  }

  protected AdEventParams getClickEventParams() {
    int adType = AdTypeUtil.getAdType(resultBean);
    // cp is always "0" here, and performClick's download fallbacks pass this value to
    // startDownload.
    AdEventParams eventParams = new AdEventParams.Builder()
        .setRequestId(reqParams.getTimestamp())
        .setTemplate(String.valueOf(resultBean.getSlotId()))
        .setPvid(resultBean.getTraceId())
        .setSid(resultBean.getAppKey())
        .setNeirongyuanFrom(reqParams.getMediaId2())
        .setAdxsid(resultBean.getPackageName())
        .setCp("0")
        .setAdSceneClick(String.valueOf(resultBean.offsetX))
        .setScene(reqParams.getDhid())
        .setDspName(resultBean.getRequestId())
        .setMediaId(reqParams.currentMediaId())
        .setAdbtnState(String.valueOf(getBtnState()))
        .setSrcId(reqParams.getChanId())
        .setRedAdbtnShow(this.slotCode)
        .setTmAdbtnShow(this.adTypeCode)
        .setPosition(this.adPosition)
        .setCtAdbtnShow(pageCode)
        .setIcon(resultBean.isVideoAd() ? 1 : 0)
        .setAdType(String.valueOf(adType))
        .setPlayStatus(VideoPlayer.getInstance().getPlaybackState())
        .build();
    // Side effect: every call stores the ad type in resultBean.offsetY.
    resultBean.offsetY = adType;
    return eventParams;
  }

  protected int getDownloadDlgMsgResId() {
    // The plain download message is the default; it also covers state 5 and any unlisted value.
    int msgId = AdSdkResources.StringRes.feed_download_dlg_msg;
    switch (currentState) {
      case 0:
      case 1:
      case 6:
        msgId = AdSdkResources.StringRes.feed_download_dlg_msg;
        break;
      case 4:
        msgId = AdSdkResources.StringRes.feed_download_dlg_msg_install;
        break;
      case 3:
        msgId = AdSdkResources.StringRes.feed_download_dlg_msg_resume;
        break;
      case 2:
        msgId = AdSdkResources.StringRes.feed_download_dlg_msg_pause;
        break;
    }
    return msgId;
  }

  public AdResponse getItemBean() {
    return itemBean;
  }

  public AdAbsItem getResultBean() {
    return resultBean;
  }

  public void setAdPosition(int adPosition) {
    this.adPosition = adPosition;
  }

  public void setDownloadListener(com.zennora.adsdk.listener.DownloadListener2 downloadListener) {
    this.downloadListener = downloadListener;
  }

  public void setInteractionListener(AdRenderListener interactionListener) {
    this.interactionListener = interactionListener;
  }

  public void setReqParams(AdParams2 reqParams) {
    // Null becomes a default-built AdParams2, so event building has an object to read.
    this.reqParams =
        reqParams != null ? reqParams : new AdParams2.Builder().build();
  }

  public void setShowDownloadWithAlert(boolean showDownloadWithAlert) {
    this.showDownloadWithAlert = showDownloadWithAlert;
  }

  @Override
  public void update(Observable o, Object arg) {
    // Install results from EventNotifier match this ad only when their message equals
    // getAdvertiser, the package name given to downloads.
    if (arg == null) {
      return;
    }
    if (!(arg instanceof AdResult)) {
      return;
    }
    final AdResult result = (AdResult) arg;
    if (result == null) {
      return;
    }
    if (TextUtils.isEmpty(result.message)) {
      return;
    }
    if (!result.message.equals(resultBean.getAdvertiser())) {
      return;
    }
    AdLogger.logDebug(
        "WifiAdBaseItemView update() pkg=" + result.message + " install =" + result.success);
    // Success counts only in state 4. A failure, or a success in any other state, resets the view
    // to state 1; for example, a success while in state 2 gives state 1.
    if (result.success && currentState == 4) {
      refreshDownloadView(resultBean, 0, -1, 5);

      AdSdk.getInstance().getConfig().getEventReporter().reportInstalled(resultBean);
      AdSdk.getInstance().getConfig().getEventReporter().onEvent("unifiedad_sdk_installed",
          new AdEventParams.Builder()
              .setRequestId(reqParams.getTimestamp())
              .setTemplate(String.valueOf(resultBean.getSlotId()))
              .setPvid(resultBean.getTraceId())
              .setSid(resultBean.getAppKey())
              .setNeirongyuanFrom(reqParams.getMediaId2())
              .setAdSceneClick(String.valueOf(resultBean.offsetX))
              .setAdType(String.valueOf(AdTypeUtil.getAdType(resultBean)))
              .setAdxsid(resultBean.getPackageName())
              .setCp(clickSource)
              .setRedAdbtnShow(this.slotCode)
              .setTmAdbtnShow(this.adTypeCode)
              .setPosition(this.adPosition)
              .setCtAdbtnShow(this.pageCode)
              .setIcon(resultBean.isVideoAd() ? 1 : 0)
              .setScene(reqParams.getDhid())
              .setDspName(resultBean.getRequestId())
              .setMediaId(reqParams.currentMediaId())
              .setSrcId(reqParams.getChanId())
              .build());
      // The hook receives 3 here while the view moves to 5.
      onStateChanged(3,
          VideoPlayer.getInstance().getPlaybackState());

      if (downloadListener != null) {
        downloadListener.onInstalled(resultBean);
      }
    } else {
      refreshDownloadView(resultBean, 0, -1, 1);
    }
  }

  /**
   * Static, so it holds no reference to the view. handleMessage keeps Handler's default behavior.
   */
  public static class MainHandler extends Handler {

    public MainHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
    }
  }
}
