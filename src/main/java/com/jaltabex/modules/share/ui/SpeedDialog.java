/*
 * Bottom dialog for picking the playback speed of one video. bindViews fills a vertical
 * RecyclerView from the fixed speeds list through SpeedAdapter, which highlights the entry
 * matching the video's current play ratio. A tap stores the chosen value on the video and hands it
 * to the player only when the current play UI holds this same video object. It then tracks the
 * choice and closes the dialog.
 */
package com.jaltabex.modules.share.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltabex.framework.DataReport.EventTracker;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.adapter.BaseItemAdapter;
import com.jaltabex.modules.mine.adapter.CommonViewHolder;
import com.jaltabex.modules.player.IPlayUI;
import com.jaltabex.modules.player.MediaManager;
import com.jaltabex.modules.video.struct.SmallVideoItem;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.DisplayUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SpeedDialog extends Dialog {

    /**
     * Adapter positions index this list directly, so both the click handler and onBindItem read
     * speeds by position.
     */
    private List<Float> speeds = Arrays.asList(1.0f, 1.2f, 1.5f, 2.0f);
    private Context context;
    private SmallVideoItem.ResultBean video;

    public SpeedDialog(Context context, SmallVideoItem.ResultBean video) {
        super(context, ModuleResources.StyleRes.SdkShareDialog);
        this.context = context;
        this.video = video;
    }

    private void bindViews(ViewGroup contentView) {
        View iconClose = contentView.findViewById(ModuleResources.IdRes2.img_share_dialog_close);
        iconClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RecyclerView rvSpeed = (RecyclerView) contentView.findViewById(ModuleResources.IdRes2.recyclerview_speed);
        rvSpeed.setLayoutManager(new LinearLayoutManager(context));
        SpeedAdapter adapter = new SpeedAdapter(context, ModuleResources.LayoutRes.videosdk_dialog_play_speed_item, speeds);
        rvSpeed.setAdapter(adapter);
        adapter.setItemClickListener(new BaseItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fast repeated taps are dropped, so a choice is applied and tracked once.
                if (CommonUtils.isRapidClick()) {
                    return;
                }

                HashMap<String, String> extValues = new HashMap<>();
                float speed = speeds.get(position);

                extValues.put("speed_cl", String.format("", speed));

                // set speed
                video.setTempSpeedRatio(speed);

                // The value is already stored on the video at this point. The player is reached
                // only when the current play UI holds this exact video object (reference
                // comparison) and has a player; any other UI is left alone.
                IPlayUI iPlayUI = MediaManager.getInstance().getCurrentUi();
                if (iPlayUI != null && iPlayUI.getVideoData() == video) {
                    // if the ui's data is showing data, set the speed to the player
                    if (iPlayUI.getPlayer() != null) {
                        iPlayUI.getPlayer().setVolume(speed);
                    }
                }

                final String actionId = "";
                EventTracker.trackVideoWithSource(actionId, video, extValues, video.source);
                dismiss();
            }
        });
    }

    private class SpeedAdapter extends BaseItemAdapter<Float> {


        public SpeedAdapter(Context context, int layoutId, List<Float> data) {
            super(context, layoutId, data);
        }

        @Override
        public void onBindItem(CommonViewHolder holder, int position, Float data) {
            TextView tvTitle = (TextView) holder.findView(ModuleResources.IdRes2.tv_title);
            // Reads the outer speeds list rather than the data argument; both come from the same
            // list passed to the constructor.
            float speed = speeds.get(position);
            tvTitle.setText(String.format("", speed));

            // Selection uses a 0.05 tolerance to absorb float error. Example: a play ratio of 1.5
            // selects the 1.5 row, while 1.2 differs by 0.3 and stays unselected. A ratio between
            // entries, such as 1.3, selects no row.
            float curSpeed = video.getPlayRatio();
            // use the player speed
            boolean isSelected = Math.abs(curSpeed - speed) < 0.05f;

            // set the color of the text
            if (isSelected) {
                tvTitle.setTextColor(context.getResources().getColor(ModuleResources.ColorRes2.videosdk_title_save_text_color));
            } else {
                tvTitle.setTextColor(context.getResources().getColor(ModuleResources.ColorRes2.video_tab_net_error_bg));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same sizing as the share dialog: 240 dp tall, full screen width, bottom gravity, with
        // views bound before setContentView.
        int height = DisplayUtils.dpToPx(context, 240);
        int width = DisplayUtils.getScreenWidth();
        getWindow().setLayout(width, height);
        getWindow().setGravity(Gravity.BOTTOM);
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_dialog_play_speed, null);
        bindViews(contentView);
        setContentView(contentView, new ViewGroup.LayoutParams(width, height));
    }
}
