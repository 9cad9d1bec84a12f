package com.zennora.downloadlibrary.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zennora.downloadlibrary.model.TaskItem;

/**
 * A row of the download list (the root of dm_down_task_adapter); it remembers the task it shows.
 */
public class TaskItemView extends LinearLayout implements TaskItem {
    private AppState.Header header;

    public TaskItemView(Context context) {
        super(context);
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDownloadItem(AppState.Header header) {
        this.header = header;
    }

    public AppState.Header getDownloadItem() {
        return header;
    }
}
