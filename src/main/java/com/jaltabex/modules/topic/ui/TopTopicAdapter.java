/*
 * Binds TopicKey items to a ranked topic row. Each row gets themed title and summary colors, a
 * title forced to start with '#', a summary made of a formatted count plus a string resource, an
 * icon with a placeholder, a rank label and an optional join button. Clicks on the row or on the
 * join button go to the single OnTopicClickListener, if one is set.
 */
package com.jaltabex.modules.topic.ui;

import android.content.Context;
import android.view.View;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.theme.ThemeManager;
import com.jaltabex.utils.StringUtils;

public class TopTopicAdapter extends BaseItemAdapter<TopicKey> {

    /**
     * Starts false, and changing it through setShowJoinButton rebinds every row.
     */
    private boolean showJoinButton;

    private OnTopicClickListener listener;

    public interface OnTopicClickListener {
        void onItemClick(View view, int position);

        void onJoinClick(View view, int position);
    }

    public TopTopicAdapter(Context context) {
        super(context, ModuleResources.LayoutRes.videosdk_item_toptopic);
        showJoinButton = false;
    }

    @Override
    public void onBindItem(final CommonViewHolder holder, int position, TopicKey item) {
        holder.setTextColor(ModuleResources.IdRes2.title, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_topictitle_color_theme_light,
                ModuleResources.ColorRes2.videosdk_topictitle_color_theme_dark));
        holder.setTextColor(ModuleResources.IdRes2.summary, ThemeManager.getColorByTheme(ModuleResources.ColorRes2.videosdk_topicsummary_color_theme_light,
                ModuleResources.ColorRes2.videosdk_topicsummary_color_theme_dark));
        // '#' is added only when missing, so 'news' becomes '#news' while '#news' stays as it is.
        String text = item.getTopic().getTitle().startsWith("#") ?
                item.getTopic().getTitle() : "#" + item.getTopic().getTitle();
        holder.setText(ModuleResources.IdRes2.title, text);
        holder.setText(ModuleResources.IdRes2.summary, StringUtils.formatCount(item.getTopic().getStartTime()) +
                getContext2().getString(ModuleResources.StringRes.videosdk_topic_read));
        holder.loadImageWithPlaceholder(ModuleResources.IdRes2.icon, item.getTopic().getUrl(), ModuleResources.DrawableRes2.videosdk_topic_empty);
        String rankTopText;
        // The first three positions get TOP1 to TOP3, and from position 3 on the label is the
        // 1-based number, so position 3 shows 4.
        if (position == 0) {
            rankTopText = "TOP1";
        } else if (position == 1) {
            rankTopText = "TOP2";
        } else if (position == 2) {
            rankTopText = "TOP3";
        } else {
            rankTopText = String.valueOf(position + 1);
        }
        holder.setText(ModuleResources.IdRes2.topText, rankTopText);
        holder.setVisibility(ModuleResources.IdRes2.joinText, showJoinButton ? View.VISIBLE : View.GONE);
        holder.setOnClickListener(ModuleResources.IdRes2.joinText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the holder's adapter position at click time rather than the captured
                    // position argument, so the value reflects where the row is when it is
                    // clicked.
                    listener.onJoinClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setListener(OnTopicClickListener listener) {
        this.listener = listener;
    }

    public void setShowJoinButton(boolean showJoinButton) {
        this.showJoinButton = showJoinButton;
        // Rebinds all rows so the new visibility applies to rows already shown.
        notifyDataSetChanged();
    }

}
