/*
 * Holds two helpers for the download list. ItemSelector keeps the set of rows ticked in manage
 * mode. ViewHolder looks up the views of one dm_down_task_adapter row once, so a row can be
 * rebound without searching its views again.
 */
package com.zennora.downloadlibrary.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennora.downloadlibrary.ResourceIds;

import java.util.HashSet;
import java.util.Set;

/**
 * Parts of the download list: the selection kept in manage mode and the views of one row.
 */
public class DownloadList {

    /** The rows chosen in manage mode. */
    public static class ItemSelector {
        /**
         * Header.equals and hashCode compare type and id, so a fresh Header with the same pair
         * finds a stored selection. Headers must not change while they are stored here.
         */
        private final Set<AppState.Header> selected = new HashSet<>();

        public boolean isSelected(AppState.Header header) {
            return selected.contains(header);
        }

        /**
         * Adding an entry already present, or removing one that is absent, changes nothing, so the
         * count is never off by duplicates.
         */
        public void setSelected(AppState.Header header, boolean isSelected) {
            if (isSelected) {
                selected.add(header);
            } else {
                selected.remove(header);
            }
        }

        public int getSelectedCount() {
            return selected.size();
        }

        public void clear() {
            selected.clear();
        }
    }

    /** The views of one row (dm_down_task_adapter), kept as the row's tag. */
    public static class ViewHolder {
        public final CheckBox checkBox;
        public final Button actionButton;
        public final ImageView icon;
        public final TextView titleView;
        public final ProgressBar progressBar;
        public final TextView percentView;
        public final TextView statusView;

        /**
         * Each field is null if the row has no view with that id, and the cast throws if the view
         * has a different class.
         */
        public ViewHolder(View row) {
            checkBox = (CheckBox) row.findViewById(ResourceIds.id.dm_cb_item);
            actionButton = (Button) row.findViewById(ResourceIds.id.dm_btn_swch);
            icon = (ImageView) row.findViewById(ResourceIds.id.dm_app_icon);
            titleView = (TextView) row.findViewById(ResourceIds.id.dm_app_name);
            progressBar = (ProgressBar) row.findViewById(ResourceIds.id.dm_progress_bar);
            // The percent text is the view with id dm_down_speed; the dm_down_size and dm_title
            // ids are not looked up here.
            percentView = (TextView) row.findViewById(ResourceIds.id.dm_down_speed);
            statusView = (TextView) row.findViewById(ResourceIds.id.dm_state);
        }
    }
}
