/*
 * Hosts a MainVideoFragment as a page for one user's videos, passing the launching Intent's extras
 * to it as fragment arguments. onCreate inflates a comment-input bar, and the fragment receives it
 * only when the config enables comment input. onResume wires the fragment's comment controller to
 * that bar's views, and onSlide shows or hides the bar's container. Back presses go to the
 * fragment first.
 */
package com.jaltabex.modules.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.MainVideoFragment;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.SlideListener;
import com.jaltabex.utils.ui.base.BaseActivity;
import com.jaltabex.utils.ui.text.RichTextView;

public class VideoStoreActivity extends BaseActivity implements SlideListener {

    private MainVideoFragment storeFragment;
    private LinearLayout bottomView;
    private CommentDialogManager commentController;
    @Override
    public void onSlide(boolean visible) {
        // With comment input disabled the bar is never handed to the fragment, so its visibility
        // is left alone.
        if(!ConfigController.getInstance().isCommentInputEnabled()){
            return;
        }
        if(bottomView == null)
        {
            return;
        }
        // Toggles the bar's parent rather than the bar itself, so this relies on the bar having
        // been attached to a container.
        if (visible) {
            ((ViewGroup) bottomView.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) bottomView.getParent()).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from backToVideoTab means the fragment consumed the press; only otherwise
        // is the exit reason recorded and the activity closed.
        if(storeFragment!=null && !storeFragment.backToVideoTab()){
            MediaManager.getInstance().setExitReason("exitVideoSdk");
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String targetUhid = intent.getStringExtra("uhid");
        // The tab defaults to 1 when the extra is absent; the like and follow tab flags below
        // default to enabled.
        int currentTab = intent.getIntExtra("tab", 1);
        String userName = intent.getStringExtra("user_name");
        // isSelf is true when the requested uhid matches the signed-in account's union id,
        // compared ignoring case.
        boolean isSelf = StringUtils.equalsIgnoreCaseSafe(targetUhid, AccountManager.getInstance().getUnionId());
        MdaParam param = (MdaParam) intent.getSerializableExtra("KEY_MDA_PARAM");
        setContentView(ModuleResources.LayoutRes.videosdk_activity_video_store);
        Bundle args = new Bundle();
        args.putBoolean("is_inner_activity", true);
        args.putInt("default_tab", currentTab);
        args.putString("target_uhid", targetUhid);
        args.putBoolean("is_self", isSelf);
        args.putBoolean("like_tab_enable", intent.getBooleanExtra("like_enable", true));
        args.putBoolean("follow_tab_enable", intent.getBooleanExtra("follow_enable", true));
        args.putString("target_user_name", userName);
        args.putSerializable("KEY_MDA_PARAM", param);
        args.putInt("root_page_type", 1);
        storeFragment = new MainVideoFragment();
        storeFragment.setArguments(args);
        // Inflated with no parent so the fragment decides where the bar goes; it is kept even with
        // comment input off because onResume still binds views from it.
        bottomView = (LinearLayout) LayoutInflater.from(VideoStoreActivity.this).inflate(ModuleResources.LayoutRes.videosdk_activity_video_store_bottom, null);
        storeFragment.setBottomTabLayout((ConfigController.getInstance().isCommentInputEnabled() ? bottomView: null));
        getSupportFragmentManager().beginTransaction().replace(ModuleResources.IdRes.root_container, storeFragment).commit();
        storeFragment.setUserVisibleHint(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only on the first resume, so later resumes keep the same controller; the fragment's
        // video container page must be available by this point.
        if (commentController == null) {
            commentController = storeFragment.getVideoContainer().getVideoContainerPage().
                    getCommentViewController();
            commentController.bindText((RichTextView) bottomView.findViewById(ModuleResources.IdRes.commentEnter));
            commentController.bindHeader((LinearLayout) bottomView.findViewById(ModuleResources.IdRes.extraEmojiLayout),
                    (TextView) bottomView.findViewById(ModuleResources.IdRes.vs_comment_send));
        }
    }
}
