/*
 * Static entry point the host app calls into the SDK: one-time init creates the shared
 * AppEnvironment. Login and logout go through AccountManager, and page launches go through
 * VideoAppRoute. Youth-mode and refresh calls post bus events, reset the stored last-request time
 * for one cache key to zero, and start the inner task notification.
 */
package com.jaltabex.appInterface;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.jaltabex.appInterface.task.VideoAppRoute;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.VideoHostManager;
import com.jaltabex.message.event.PositionEvent;
import com.jaltabex.message.event.ResetEvent;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.video.VideoCacheManager;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.log.FLog;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频SDK对外接口类
 *
 */
public class VideoSdk {
	/**
	 * Set once by init under the class lock; once it is non-null, later init calls only log and
	 * return false.
	 */
	private static AppEnvironment environment;
	
	/**
	 * 切换青少年模式
	 * @param mode 模式
	 */
	public static void setYouthMode(int mode){
		// The mode is persisted before PositionEvent is posted; MainVideoFragment handles that
		// event by rebuilding its pages.
		PreferenceUtils.putInt("youth_mode", mode);
		EventBus.getDefault().post(new PositionEvent(mode));
		VideoCacheManager.putLastReqTime("57000_inner", 0L);
		VideoAppRoute.startInnerTaskNotify();
	}

	/**
	 * @param act activity
	 * @param enterScene 进入来源
	 */
	public static void launchWithScene(Context act, int type, String format,String typeKey,String subTypeKey,EnterScene enterScene,String author) {
		VideoAppRoute.jumpToContentType(act, type, format,typeKey,subTypeKey,enterScene,author);
	}

	/**
	 * 跳转到对应的页面
	 */
	public static void launchWithChannel(Context act,String typeKey,EnterScene enterScene,String author) {
		VideoAppRoute.jumpSchemePage(act,typeKey,enterScene,author);
	
	}
	
	/**
	 * 登录账户
	 */
	public static void reportAccountItem(String accountId, long token, MediaAccountItem accountStatus) {
		AccountManager.getInstance().login(accountId, token, accountStatus);
	}

	/**
	 * SDK初始化函数
	 * @param context 上下文
	 * @return 是否本次执行了初始化
	 */
	public static synchronized boolean init(Application context,boolean appReleaseMode,boolean channel){
		// Log setup and the host environment flag run on every call; only the AppEnvironment
		// creation is guarded.
		FLog.init(context);
		VideoHostManager.setEnvironmentByFlag(appReleaseMode);
		if (environment == null) {
			environment = new AppEnvironment(context,channel);
			Log.i("BLLog_VideoSDK", "SDK execute init: version=" + VideoSdk.getVersion());
			return true;
		} else {
			Log.i("BLLog_VideoSDK", "SDK already init: version=" + VideoSdk.getVersion());
		}
		return false;
	}
	
	/**
	 * 
	 * @return  返回 是否登录成功
	 */
	public static boolean isLoggedIn(){
		// Login status is read from AccountManager readiness.
		return AccountManager.getInstance().isReady();
	}
	
	public static void stopPlayback(){
		VideoAppRoute.refreshRecommendVideoCache();
	}
	
	/**
	 * 刷新列表
	 */
	public static void refreshRecommend(){
		// The same reset sequence as setYouthMode, but with ResetEvent and no persisted value.
		EventBus.getDefault().post(new ResetEvent());
		VideoCacheManager.putLastReqTime("57000_inner", 0L);
		VideoAppRoute.startInnerTaskNotify();
	}
	
	/**
	 * 退出登录
	 */
	public static void logout(){
		AccountManager.getInstance().logout();
	}
	
	/**
	 * 获取SDK版本号
	 */
	public static String getVersion() {
		return "5.13.0";
	}
}
