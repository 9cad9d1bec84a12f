package com.jaltabex.modules.person;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.media.MediaDataConverter;
import com.jaltabex.modules.media.SmallVideoLikeHolder;
import com.jaltabex.modules.video.struct.ContentModel;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.view.BaseRecyclerAdapter;
import com.jaltabex.utils.ui.view.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

/**
 * Grid adapter of a user's videos (works or approvals) over a caller-owned list: one poster cell
 * per video, the seen poster for a video whose version is 8. Taps go to the click listener with
 * the row position, the row's view type and the video.
 */
public class ItemClickHelper extends BaseRecyclerAdapter {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, int viewType, T item);
    }

    private final Context context;
    private final List<ContentModel> videos;
    private OnItemClickListener<ContentModel> onItemClickListener;
    /**
     * The viewer's own works show their play count instead of the like count.
     */
    private boolean mineVideos;

    public ItemClickHelper(Context context, List<ContentModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setOnItemClickListener(OnItemClickListener<ContentModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMineVideos(boolean mineVideos) {
        this.mineVideos = mineVideos;
    }

    public void addItem(int position, ContentModel video) {
        if (video == null) {
            return;
        }
        int index = Math.max(0, Math.min(position, videos.size()));
        videos.add(index, video);
        notifyItemInserted(index);
    }

    /**
     * Takes out of the list every video whose id is the given one (with or without the "~"
     * prefix).
     */
    public void filter(String videoId) {
        boolean changed = false;
        Iterator<ContentModel> iterator = videos.iterator();
        while (iterator.hasNext()) {
            ContentModel video = iterator.next();
            if (video != null && MediaDataConverter.isSameAuthor(videoId, video.getId())) {
                iterator.remove();
                changed = true;
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        ContentModel video = videos.get(position);
        return video != null && video.version == 8 ? 8 : 2;
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == 8
                ? ModuleResources.LayoutRes.videosdk_small_video_poster_seen_layout
                : ModuleResources.LayoutRes.videosdk_small_video_poster_layout, parent, false);
        return new SmallVideoLikeHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        final ContentModel video = videos.get(position);
        if (holder instanceof SmallVideoLikeHolder) {
            ((SmallVideoLikeHolder) holder).setShowPlayIcon(mineVideos);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isRapidClick()) {
                    return;
                }
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, current, holder.getItemViewType(), video);
                }
            }
        });
        holder.bind(video);
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }
}
