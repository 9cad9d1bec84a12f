/*
 * Hosts one fragment in mainLayout, chosen by the "tag" string extra. The static start methods
 * build the intent. onCreate reads the extras and the tag, then showContent matches the tag
 * against VideoConfig names to place the fragment and, for most tags, set the toolbar title. The
 * two message tags also create an UploadStatusView, which the PublishDraftEvent handler can hand
 * drafts to. navigateBackToScene decides what happens on leaving a page entered from H5 or push,
 * and permission results go to the first visible child fragment.
 */
package com.jaltabex.modules.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.appInterface.VideoRootActivity;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.environment.VideoConfig;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.modules.R;
import com.jaltabex.modules.mainUI.UploadStatusView;
import com.jaltabex.modules.mine.fans.AuthorFansFragment;
import com.jaltabex.modules.mine.fans.LikeFragment;
import com.jaltabex.modules.mine.fans.NewsMessageFragment;
import com.jaltabex.modules.mine.fans.SettingFragment;
import com.jaltabex.modules.mine.fans.SysPermissionFragment;
import com.jaltabex.modules.mine.fans.UserSettingFragment;
import com.jaltabex.modules.mine.fans.YoungModeFragment;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.ui.base.BaseActivity2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentActivity extends BaseActivity2 {

    /**
     * Read from the intent in onCreate. showContent places no fragment when the tag matches no
     * VideoConfig name, and a null tag matches none.
     */
    private String tag = null;
    /**
     * All intent extras. They are handed whole, tag key included, to the fans and like fragments.
     */
    private Bundle extras;
    UploadStatusView contentController;

    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, FragmentActivity.class);
        // Each start variant adds NEW_TASK, so callers may pass a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    public static void start(Context context, String tag, Bundle extras) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag", tag);
        // putExtras runs after the tag is set, so a "tag" key inside extras replaces the tag
        // argument.
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void start(Context context, String tag, RouterBean routerBean) {
        Intent intent = new Intent(context, FragmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag", tag);
        // With a null routerBean only the tag is sent. showContent then finds no source or
        // KEY_MDA_PARAM, and the in-message branch tracks "footprint".
        if (routerBean != null) {
            intent.putExtra("KEY_MDA_PARAM", routerBean.getMdaParam());
            intent.putExtra("router_bean", routerBean);
            intent.putExtra("source", routerBean.getSource());
        }
        context.startActivity(intent);
    }

    private void applyWindowBackground() {
        getWindow().getDecorView().setBackgroundColor(ThemeManager.getColor2(R.color.videosdk_windowBgColor_theme_light));
    }

    private void showContent() {
        if (VideoConfig.fansTabName.equals(tag)) {

            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost that it may not survive a restore.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, AuthorFansFragment.newInstance(extras))
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_fans, ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));

        } else if (VideoConfig.inMessageTabName.equals(tag)) {
            // The message and recom tags show the same fragment and differ only in the tracked
            // source. Neither sets a toolbar title here; both build the upload controller instead.
            String source = getIntent().getStringExtra("source");
            MdaParam mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
            EventTracker.trackNewsList(TextUtils.isEmpty(source) ? "footprint" : source, mdaParam);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new NewsMessageFragment())
                    .commitAllowingStateLoss();
            initMainController();
        } else if (VideoConfig.recomTabName.equals(tag)) {
            MdaParam mdaParam = (MdaParam) getIntent().getSerializableExtra("KEY_MDA_PARAM");
            EventTracker.trackNewsList("recom", mdaParam);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new NewsMessageFragment())
                    .commitAllowingStateLoss();
            initMainController();
        } else if (VideoConfig.likeTabName.equals(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, LikeFragment.newInstance(extras))
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle,R.string.videosdk_like,
                    ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        } else if (VideoConfig.settingTabName.equals(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new SettingFragment())
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_btn_settings,
                    ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));

        } else if (VideoConfig.youngTabName.equals(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new YoungModeFragment())
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_setting_young_mode,
                    ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        } else if (VideoConfig.userSettingName.equals(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new UserSettingFragment())
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_setting_user_setting,
                    ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        } else if (VideoConfig.permissionSettingName.equals(tag)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mainLayout, new SysPermissionFragment())
                    .commitAllowingStateLoss();
            setToolbarTitle(R.id.toolbarTitle, R.string.videosdk_setting_sys_permission,
                    ThemeManager.getColor2(R.color.videosdk_toolbar_title_theme_light));
        }
    }

    private void initMainController() {
        // shouldShowToolbar() returns true in this class, so the controller is built on rootLayout
        // each time a message tag is shown.
        if (!shouldShowToolbar()) {
            return;
        }
        contentController = new UploadStatusView(this, findViewById(R.id.rootLayout));
    }

    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    // Returns to the scene the page was entered from (H5 or push)
    @Override
    public void navigateBackToScene() {
        if (routerBean == null) {
            return;
        }
        // For H5, the exit is reported to the landing service only while the app is on top of the
        // task. Otherwise the method ends with nothing done, since the push branch cannot match.
        EnterScene targetScene = routerBean.getTargetScene();
        if (targetScene == EnterScene.H5
                && AppEnvironment.isAppInTaskTop()) {
            ServiceProvider.provideLandingService().reportExit(targetScene, routerBean.getBackWay());
            return;
        }

        if (targetScene == EnterScene.PUSH) {
            boolean status = false;
            // A push counts as operated when its scene is an SDK-operate one, or an interactive
            // one while the app is on top of the task. Mode two then reopens VideoRootActivity
            // with the same bean; other modes hand null extras to the landing service.
            boolean isOperate = EnterScene.isSDKOperate(routerBean.getSceneFrom());
            if (!isOperate && EnterScene.isInteract(routerBean.getSceneFrom())) {
                status = AppEnvironment.isAppInTaskTop();
                isOperate = status;
            }
            if (isOperate) {
                if (AppEnvironment.isModeTwo()) {
                    VideoRootActivity.start(this, false, routerBean);
                } else {
                    ServiceProvider.provideLandingService().handleIntentExtras(null);
                }
            } else if (status) {
                ServiceProvider.provideLandingService().reportExit(targetScene, routerBean.getBackWay());
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videosdk_activity_fragment);
        applyWindowBackground();
        setupToolbar(R.id.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ThemeManager.isThemeActive()
                ? R.drawable.videosdk_selector_arrow_light
                : R.drawable.videosdk_selector_arrow_dark);
        // extras and tag must be read before showContent, which branches on both.
        extras = getIntent().getExtras();
        tag = getIntent().getStringExtra("tag");
        showContent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {
        // Returns at once whenever shouldShowToolbar() is true. Otherwise it still needs a
        // controller, a non-null event and an activity that is not finishing.
        if (shouldShowToolbar()) {
            return;
        }
        if (contentController != null) {
            if (event == null || isFinishing()) {
                return;
            }
            // Only public events whose position equals 7 pass their draft on; non-public events
            // change nothing.
            if (event.isPublic()) {
                if (event.getPosition() != 7) {
                    return;
                }
                contentController.setDraft(event.getDraft());
            }
        }
    }

    // Forwards the result to the first visible fragment only
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        // Null and hidden fragments are skipped, and if none is visible the result is not
        // delivered to any fragment.
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
    }
}
