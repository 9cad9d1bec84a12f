/*
 * Decides when to offer an interest-tag picker in a video feed, builds its card and reports what
 * the user picks. Callers report plays through onUselessPlay; once the count passes a configured
 * threshold, requestTags fetches a tag set asynchronously. setCurrentItem then builds the card and
 * fires the ready listener, after which canShowTags and getTagView hand the card to the host.
 * hasShownTags reads two sources together: the in-memory tagShown flag and a per-account
 * preference written when the user confirms a selection.
 */
package com.jaltabex.modules.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.framework.DataReport.DataReporter;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.tag.TagAdapter;
import com.jaltabex.modules.tag.TextTagAdapter;
import com.jaltabex.modules.tag.VideoTagFlexLayout;
import com.jaltabex.modules.video.struct.VideoTagInfo;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.NetworkUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.ui.helper.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestTagManager {
    private Context context;
    /**
     * In-memory shown flag, changed only through setTagShown; either it or the stored preference
     * blocks further requests.
     */
    private boolean tagShown;
    private View tagView;
    private VideoTagInfo currentItem;

    /**
     * Counts plays reported through onUselessPlay; set back to 0 by requestTags and
     * resetPlayCounter.
     */
    private int uselessPlayCount = 0;

    private OnTagsReadyListener readyListener;
    private OnTagSubmitListener submitListener;

    public interface OnTagSubmitListener {
        void onTagSubmit();
    }

    public interface OnTagsReadyListener {
        void onTagsReady();
    }

    public InterestTagManager(Context applicationContext) {
        this.context = applicationContext;
    }

    /**
     * The selection list is local to this call and shared by both listeners, so each new card
     * starts with nothing selected.
     */
    private View createTagView(VideoTagInfo selectTagItem) {
        final List<String> interestArray = selectTagItem.getTags();
        final String category = selectTagItem.getCategory();
        final List<String> selectedInterest = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(
                ModuleResources.LayoutRes.videosdk_lay_select_card, null);
        TextTagAdapter textTagAdapter = new TextTagAdapter();
        VideoTagFlexLayout videoTagFlexLayout = view.findViewById(ModuleResources.IdRes2.videoTagFlexLayout);
        videoTagFlexLayout.setAdapter(textTagAdapter);
        final Button ivConfirm = view.findViewById(ModuleResources.IdRes2.btn_report);
        textTagAdapter.setItems(interestArray);
        textTagAdapter.setOnItemClickListener(new TagAdapter.OnItemClickListener<String, TextView>() {
            @Override
            public void onItemClick(String item, TextView itemView, int position) {
                if (itemView.isSelected()) {
                    itemView.setSelected(false);
                    selectedInterest.remove(item);
                } else {
                    itemView.setSelected(true);
                    selectedInterest.add(item);
                }
                // After any click, confirm is visible only while at least one tag is selected.
                if (selectedInterest.isEmpty()) {
                    ivConfirm.setVisibility(View.GONE);
                } else {
                    ivConfirm.setVisibility(View.VISIBLE);
                }
            }
        });

        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                // Offline: toast and stop before anything is saved, so the card can still be
                // submitted.
                if (!NetworkUtils.isNetworkConnected(context)) {
                    ToastUtils.postToastById(ModuleResources.StringRes.videosdk_network_error);
                    return;
                }
                // Saved before reporting, so hasShownTags stays true for this account from now on.
                saveTagShown(true);
                String str = "";
                StringBuilder stringBuilder = new StringBuilder();
                for (String tag : selectedInterest) {
                    stringBuilder.append(tag);
                    stringBuilder.append(",");
                }
                // Drops the trailing comma: tags a and b build "a,b," and become "a,b"; with
                // nothing selected the string stays empty.
                if (stringBuilder.length() > 0) {
                    str = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                // The title is read from currentItem at click time, while category was captured
                // when the card was built.
                EventTracker.trackPvidTag(currentItem.getTitle(), str);
                DataReporter.reportInterestClick(selectedInterest, category);
                if (submitListener != null) {
                    submitListener.onTagSubmit();
                }
            }
        });
        return view;
    }

    /**
     * All three must hold: channel id "57000" and category ad key "B", both ignoring case, plus
     * the config switch.
     */
    public static boolean isInterestTagEnabled(String channelId) {
        return "57000".equalsIgnoreCase(channelId)
                && "B".equalsIgnoreCase(ServiceProvider.provideVideoConfig().getCategoryAdKey())
                && ConfigController.getInstance().isInterestTagEnabled();
    }

    /**
     * Appending the account's union id gives each account its own stored flag.
     */
    private String getStorageKey() {
        return "KEY_INTEREST_TAG_HAS_INVIEW" + AccountManager.getInstance().getUnionId();
    }

    private boolean hasShownTags() {
        return tagShown || isTagShownSaved();
    }

    public VideoTagInfo getCurrentItem() {
        return currentItem;
    }

    public void setSubmitListener(OnTagSubmitListener listener) {
        submitListener = listener;
    }

    public void setReadyListener(OnTagsReadyListener listener) {
        readyListener = listener;
    }

    /**
     * Null input or a null or empty tag list is ignored, keeping the previous item and card.
     * Otherwise the card is built before currentItem is replaced, and the listener runs after both
     * are set, so it can call canShowTags or getTagView at once.
     */
    public void setCurrentItem(VideoTagInfo tagInfo) {
        if (tagInfo == null
                || tagInfo.getTags() == null
                || tagInfo.getTags().isEmpty()) {
            return;
        }
        EventTracker.trackPvid(tagInfo.getTitle());
        this.tagView = createTagView(tagInfo);
        this.currentItem = tagInfo;
        if (readyListener != null) {
            readyListener.onTagsReady();
        }
    }

    /**
     * Counts only while enabled and not yet shown. With a threshold of 3 from getVideoForHate, the
     * fourth counted play (4 > 3) calls requestTags, which resets the count to 0.
     */
    public void onUselessPlay(String channelId) {
        if (!isInterestTagEnabled(channelId)) {
            return;
        }
        if (hasShownTags()) {
            return;
        }
        uselessPlayCount++;
        LogUtils.debug("interest: uselessPlayCounter=" + uselessPlayCount);
        if (uselessPlayCount > ConfigController.getInstance().getVideoForHate()) {
            requestTags(channelId);
        }
    }

    public void setTagShown(boolean tagShown) {
        this.tagShown = tagShown;
    }

    public void requestTags(String channelId) {
        if (!isInterestTagEnabled(channelId)) {
            LogUtils.debug("interest: 功能关闭");
            return;
        }
        if (hasShownTags()) {
            LogUtils.debug("interest: 已经显示过兴趣选择标签");
            return;
        }

        LogUtils.debug("interest: 请求兴趣选择标签");

        // Cleared before fetching, so after a failed or dropped fetch onUselessPlay needs a fresh
        // run of counted plays to ask again.
        resetPlayCounter();
        VideoFeedManager.getInstance().fetchInterestTags(channelId, new BaseCallback<VideoTagInfo>() {

            @Override
            public void onSuccess(VideoTagInfo data) {
                // Checked again because the shown state may have changed while the fetch was
                // pending.
                if (hasShownTags()) {
                    return;
                }
                setCurrentItem(data);
            }

            // Errors are dropped; no item is set.
            @Override
            public void onError(UnitedException e) {

            }
        });
    }

    /**
     * Writes only the stored flag; tagShown is untouched.
     */
    public void saveTagShown(boolean hasInView) {
        PreferenceUtils.putBoolean(getStorageKey(), hasInView);
    }

    public boolean isTagShownSaved() {
        return PreferenceUtils.getBoolean2(getStorageKey(), false);
    }

    public View getTagView() {
        return tagView;
    }

    /**
     * True only when an item exists and neither shown flag is set; a missing card is built first,
     * so getTagView returns it afterwards.
     */
    public boolean canShowTags() {
        if (currentItem == null) {
            return false;
        }
        if (tagView == null) {
            tagView = createTagView(currentItem);
        }
        if (tagView != null && !hasShownTags()) {
            return true;
        }
        return false;
    }

    public void resetPlayCounter() {
        uselessPlayCount = 0;
    }
}
