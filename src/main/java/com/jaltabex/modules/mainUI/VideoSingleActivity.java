/*
 * Opens a single video, optionally with a comment thread, on top of MainRootActivity's list
 * screen. The static starters pack the media id, channel ids, source and mode flags into the
 * intent, start the activity and track a watch event. onCreate keeps any comment query passed as
 * "msg". When the base class reports the list view created, onListViewCreated builds the comment
 * manager and the upload view, calls initVideoList to create the VideoTabView and wire its
 * callbacks, and then loads or reports the requested comment.
 */
package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.appInterface.EnterScene;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentDialogManager;
import com.jaltabex.modules.comment.struct.CommentQueryParams;
import com.jaltabex.modules.mainUI.base.VideoTabItemView;
import com.jaltabex.modules.media.MediaDetailActivity;
import com.jaltabex.modules.scheme.RouterBean;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.struct.MdaParam;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.helper.ToastUtil;
import com.jaltabex.utils.ui.text.RichTextView;

public class VideoSingleActivity extends MainRootActivity {

	private CommentQueryParams commentParams;
	private boolean commentLoaded;

	public static void startVideoSingle(Context context, String mediaId, String feedId,
										boolean isSelf, CommentQueryParams singleMsgComment,
										String source, MdaParam mdaParam) {
		// Passes a null routerBean, so no headChannelId extra is written.
		startVideoSingleWithBean(context, mediaId, feedId, isSelf, singleMsgComment, source, mdaParam, null);
	}

	public static void startVideoSingleWithBean(Context context, String mediaId, String feedId,
												boolean isSelf, CommentQueryParams singleMsgComment,
												String source, MdaParam mdaParam, RouterBean routerBean) {

		Intent it = new Intent(context, VideoSingleActivity.class);
		// NEW_TASK lets the caller's context be a non-activity context.
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (singleMsgComment != null) {
			it.putExtra("msg", singleMsgComment);
		}

		Bundle b = new Bundle();
		b.putString("media_id", mediaId);
		String defaultChannelId = "";
		// The channel is "57005" for the user's own video or a "news" source, and empty otherwise.
		if (isSelf || StringUtils.equalsSafe(source, "news")) {
			defaultChannelId = "57005";
		}
		b.putString("channelId", defaultChannelId);
		b.putString("channelTag", mediaId);
		b.putBoolean("is_self", isSelf);
		b.putString("feed_id", feedId);
		b.putString("source", source);
		b.putBoolean("single_video_mode", true);
		// The author page is wanted unless the source is "pub" or an account is active.
		b.putBoolean("need_media_page", !(StringUtils.equalsSafe(source, "pub") || AppEnvironment.getInstance()
				.isAccountActive()));
		b.putInt("presenter_type", 2);
		b.putSerializable("KEY_MDA_PARAM", mdaParam);

		// "from" becomes "actsite" when mdaParam names a source actsite other than empty or "0";
		// otherwise it is the source.
		if (mdaParam != null && !TextUtils.isEmpty(mdaParam.getSourceActsite())
				&& !StringUtils.equalsSafe("0", mdaParam.getSourceActsite())) {
			b.putString("from", "actsite");
		} else {
			b.putString("from", source);
		}

		if (routerBean != null) {
			EnterScene scene = routerBean.getTargetScene();
			boolean hasActionSite = !TextUtils.isEmpty(routerBean.getSourceActsite()) && !StringUtils.equalsSafe("0",
					routerBean.getSourceActsite());
			String headChannelId;
			// Service-push scenes get "57011" for "daily_notice" and "57012" otherwise. Other
			// scenes get "57006" without an action site and "57012" with one; for example, a
			// non-push scene with actsite "0" gets "57006".
			if (scene != null && scene.isServicePush()) {
				if (StringUtils.equalsSafe(routerBean.getSceneFrom(), "daily_notice")) {
					headChannelId = "57011";
				} else {
					headChannelId = "57012";
				}
			} else if (!hasActionSite) {
				headChannelId = "57006";
			} else {
				headChannelId = "57012";
			}
			b.putString("headChannelId", headChannelId);
		}

		it.putExtras(b);
		context.startActivity(it);

		// The watch event is tracked after startActivity, and only when a source is given.
		if (!TextUtils.isEmpty(source)) {
			EventTracker.trackWatchVideo(source, feedId, mdaParam);
		}
	}

	private void initVideoList(Bundle bundle) {
		listController = new VideoTabView(this, bundle, commentDialog, null, null);
		listController.getVerticalAdapter().setVideoSelectedListener(new VideoFeedAdapter.OnVideoSelectedListener() {
			@Override
			public void onVideoSelected(SmallVideoItem.ResultBean resultBean) {
				if (resultBean == null || resultBean.getAuthor() == null) {
					return;
				}
				if (mediaPageContainer != null) {
					viewPager.setSlideable(true);
					mediaPageContainer.updateAuthorBean(resultBean);
				}
				if (!AppEnvironment.getInstance().isAccountActive()) {
					// commentLoaded limits onCommentPlay to the first selected video, and only
					// when a comment query came with the intent.
					if (commentDialog != null && commentParams != null && !commentLoaded) {
						commentLoaded = true;
						commentDialog.onCommentPlay(resultBean, source, 0);
					}
					updateBottomLayout(true);
				}
			}
		});

		FrameLayout place_holder = (FrameLayout) videoListView.findViewById(ModuleResources.IdRes.layout_video_list_place_holder);
		place_holder.addView(listController, new FrameLayout.LayoutParams(-1, -1));
		listController.onSelected();
		listController.setAvatarClickListener(new VideoTabItemView.AvatarClickListener() {
			@Override
			public void onAvatarClick(SmallVideoItem.ResultBean bean, String eventId, int clickFrom) {
				// needMediaPage comes from the "need_media_page" extra; without it, an avatar
				// click opens MediaDetailActivity with the source page set from the bean.
				if (needMediaPage) {
					viewPager.setCurrentItem(1, true);
					if (mediaPageContainer != null) {
						mediaPageContainer.updateAuthorBean(bean);
						mediaPageContainer.setPageSelected(true);
						mediaPageContainer.refreshPage(clickFrom == 1 ? "cl_avatar" : "cl_nickname");
					}
				} else {
					MdaParam params = new MdaParam(mdaParam);
					params.setSourcePage(bean.source);
					MediaDetailActivity.startWithParam(VideoSingleActivity.this, bean.getAuthor(),
						bean.getChannelId(), bean.source, params);
				}
			}
		});
	}

	@Override
	protected void onListViewCreated(View rootView) {
		// The comment manager exists only without an active account, which is why the load below
		// uses the same check.
		if (!AppEnvironment.getInstance().isAccountActive()) {
			commentDialog = new CommentDialogManager(this, isSelf || "mnews".equals(source), null);
			commentDialog.bindText((RichTextView) rootView.findViewById(ModuleResources.IdRes.commentEnter));
			commentDialog.bindHeader((LinearLayout) videoListView.findViewById(ModuleResources.IdRes.extraEmojiLayout),
				(TextView) videoListView.findViewById(ModuleResources.IdRes.vs_comment_send));
		}

		if (shouldShowCommentBar()) {
			messageHandler = new UploadStatusView(this, rootView.findViewById(ModuleResources.IdRes.mainLayout));
		}

		initVideoList(extras);

		// commentParams must already be set when this runs for the comment to load; a deleted
		// comment only shows a toast.
		if (commentParams != null && !AppEnvironment.getInstance().isAccountActive()) {
			if (commentParams.isDelete) {
				ToastUtil.postToastById(ModuleResources.StringRes.videosdk_cmt_deleted);
			} else {
				commentDialog.load(commentParams);
			}
		}
	}

	@Override
	protected boolean shouldShowCommentBar() {
		return true;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		LogUtils.debugWithTag(logTag, "onCreate: intent=" + intent);
		if (intent != null) {
			// The comment query is read only when the "msg" extra is present, so commentParams
			// stays null otherwise.
			if (intent.hasExtra("msg")) {
				commentParams = (CommentQueryParams) intent.getSerializableExtra("msg");
			}
		}
	}

}
