/*
 * Binds rows of a download-task cursor to list items, each showing an icon, title, progress
 * percent, a status line and a pause/resume button. The constructor caches column indices once.
 * CursorAdapter then calls newView, which inflates a row and tags it with a ViewHolder, and
 * bindView, which hands off to bindItem to fill that row from the cursor's current position.
 * Button clicks are debounced by one shared last-click time. They pause or resume through the
 * store for type-1 rows, or through a confirmation dialog that updates the content provider on a
 * mobile network. They then announce the change by a package-local broadcast. Manage mode swaps
 * the button for a selection checkbox.
 */
package com.zennora.downloadlibrary.ui;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.zennora.downloadlibrary.DownloadContract;
import com.zennora.downloadlibrary.DownloadStore;
import com.zennora.downloadlibrary.ResourceIds;
import com.zennora.downloadlibrary.image.ImageLoader;
import com.zennora.downloadlibrary.manager.stats.StatisticsReporter;
import com.zennora.downloadlibrary.model.TaskItem;
import com.zennora.downloadlibrary.task.TaskLogger;
import com.zennora.downloadlibrary.ui.AppState.Header;
import com.zennora.downloadlibrary.ui.DownloadList.ItemSelector;
import com.zennora.downloadlibrary.ui.DownloadList.ViewHolder;
import com.zennora.downloadlibrary.util.DisplayUtils;
import com.zennora.downloadlibrary.util.NetworkUtil;
import com.zennora.downloadlibrary.util.ReportUtil;

public class DownloadListAdapter extends CursorAdapter {

    /**
     * Store used to pause and resume rows whose type flag is 1.
     */
    private DownloadStore taskManager;

    private Context context;

    /**
     * The cursor passed at construction; bindItem reads from it, relying on CursorAdapter having
     * moved it to the row being bound.
     */
    private Cursor cursor;

    /**
     * Supplies the selection state shown by each row's checkbox.
     */
    private ItemSelector itemSelector;

    /**
     * When true, rows show the checkbox and hide the action button.
     */
    private boolean manageMode;

    /**
     * Column indices looked up once in the constructor; they stay 0 when the cursor is null.
     */
    private int statusColumn;
    private int totalSizeColumn;
    private int currentSizeColumn;
    private int titleColumn;
    private int urlColumn;
    private int typeColumn;
    private int idColumn;
    private int reasonColumn;

    /**
     * Time in ms of the last accepted button click, shared by all rows through allowClick.
     */
    private long lastClickTime;

    /**
     * Leaves context, cursor, store and every column index at their defaults.
     */
    protected DownloadListAdapter() {
        super(null, null);
    }

    /**
     * Lists the store's unfinished tasks, newest first; pause and resume go through the store.
     */
    public DownloadListAdapter(Context context, DownloadStore taskManager, ItemSelector itemSelector) {
        this(context, taskManager, itemSelector, taskManager.query(new DownloadStore.QueryBuilder().setExcludeStatus(200)));
    }

    private DownloadListAdapter(Context context, DownloadStore taskManager, ItemSelector itemSelector, Cursor cursor) {
        // The true flag asks CursorAdapter to requery automatically when the cursor's content
        // changes.
        super(context, cursor, true);
        this.context = context;
        this.taskManager = taskManager;
        this.itemSelector = itemSelector;
        this.cursor = cursor;
        if (cursor != null) {
            // getColumnIndexOrThrow throws IllegalArgumentException if the query lacks any of
            // these columns, so a changed projection fails here rather than at bind time.
            idColumn = cursor.getColumnIndexOrThrow("_id");
            statusColumn = cursor.getColumnIndexOrThrow("status");
            totalSizeColumn = cursor.getColumnIndexOrThrow("total_bytes");
            currentSizeColumn = cursor.getColumnIndexOrThrow("current_bytes");
            titleColumn = cursor.getColumnIndexOrThrow("title");
            urlColumn = cursor.getColumnIndexOrThrow("icon_url");
            typeColumn = cursor.getColumnIndexOrThrow("type");
            reasonColumn = cursor.getColumnIndexOrThrow("reason");
        }
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Rebinding every visible row is what applies the new mode, since bindItem picks checkbox
        // or button visibility.
        notifyDataSetChanged();
    }

    private int calculatePercent(long totalSize, long currentSize) {
        // A non-positive total, including an unknown size already mapped from -1 to 0, yields 0
        // and avoids division by zero.
        if (totalSize <= 0) {
            return 0;
        }

        // Integer division truncates: 1999 of 4000 bytes gives 199900 / 4000 = 49.
        return (int) (currentSize * 100L / totalSize);
    }

    public ItemSelector getItemSelector() {
        return itemSelector;
    }

    private int readTypeFlag(Cursor cursor) {
        int flag;
        try {
            flag = cursor.getInt(typeColumn);
        } catch (IllegalStateException e) {
            // A cursor that cannot return the type column is treated as type 0, which makes the
            // row's pause and resume skip the store.
            flag = 0;
        }
        return flag;
    }

    /**
     * 根据下载状态更新按钮状态
     */
    private void updateButtonStyle(int status, Button downloadButton) {
        // 192/190 状态显示暂停按钮，其余显示继续按钮
        if (status == 192
                || status == 190) {
            downloadButton.setText(context.getString(ResourceIds.string.download_pause_file));
            downloadButton.setTextColor(context.getResources().getColor(ResourceIds.color.framework_list_fragment_tips_text_color));
            downloadButton.setBackgroundResource(ResourceIds.drawable.dm_button_pause_bg);
        } else {
            downloadButton.setText(context.getString(ResourceIds.string.download_continu_file));
            downloadButton.setTextColor(context.getResources().getColor(ResourceIds.color.framework_primary_color));
            downloadButton.setBackgroundResource(ResourceIds.drawable.dm_button_resume_bg);
        }
    }

    @TargetApi(Build.VERSION_CODES.DONUT)
    private void sendStatusBroadcast(long id, int status, boolean isOwn) {
        Intent intent;
        if (isOwn) {
            intent = new Intent("android.intent.action.NEW_DOWNLOAD_STATUS_CHANGED");
        } else {
            intent = new Intent("android.intent.action.NEW_DOWNLOAD_STATUS_CHANGED");
        }

        intent.putExtra("extra_download_id", id);
        intent.putExtra("status", status);

        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private void showNetworkDialog(final ViewHolder holder, final long downloadId, final boolean manual) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(ResourceIds.string.download_dialog_warm_prompt);

        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.dm_down_dialog_message, null, false);
        TextView textView = (TextView) view.findViewById(ResourceIds.id.tv_alert);
        textView.setText(context.getString(ResourceIds.string.download_alert_network));
        builder.setView(view);

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ContentValues values;
                // For type-1 rows a statistics event is reported and dc_status is also set; both
                // branches otherwise write the same reset values.
                if (manual) {
                    StatisticsReporter.report("manual4gsure", downloadId);

                    values = new ContentValues();
                    values.put("numfailed", "0");
                    values.put("allowed_network_types", "-1");
                    values.put("control", 0);
                    values.put("status", 190);
                    values.put("dc_status", 190);
                    // The where clause leaves a row already at status 192 untouched; the button
                    // below still switches to its pause look whether or not a row was updated.
                    context.getContentResolver().update(DownloadContract.CONTENT_URI, values,
                            " status != '192' AND _id = ? ", new String[] {String.valueOf(downloadId)});
                } else {
                    values = new ContentValues();
                    values.put("numfailed", "0");
                    values.put("allowed_network_types", "-1");
                    values.put("control", 0);
                    values.put("status", 190);
                    context.getContentResolver().update(DownloadContract.CONTENT_URI, values,
                            " status != '192' AND _id = ? ", new String[] {String.valueOf(downloadId)});
                }
                holder.actionButton.setText(context.getString(ResourceIds.string.download_pause_file));
                holder.actionButton.setTextColor(context.getResources().getColor(ResourceIds.color.framework_list_fragment_tips_text_color));
                holder.actionButton.setBackgroundResource(ResourceIds.drawable.dm_button_pause_bg);
            }
        });
        // Cancel only closes the dialog; the row keeps its state and button.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }

    private boolean isHttpUrl(String url) {
        return url != null && url.length() > 0 && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private boolean allowClick() {
        long now = System.currentTimeMillis();
        // Clicks within 500 ms of the last accepted one are dropped without moving lastClickTime,
        // e.g. clicks at 0, 300 and 600 ms: 300 is rejected, 600 is accepted.
        if (now - lastClickTime > 500) {
            lastClickTime = now;
            return true;

        } else {
            return false;
        }
    }

    /**
     *
     * 列表数据填充
     */
    public void bindItem(final View convertView) {
        // Rows not made by newView carry no holder and are left unbound.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            return;
        }

        if (manageMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        final long id = cursor.getLong(idColumn);
        int type = readTypeFlag(cursor);
        boolean isOwnDownload = (type == 1);

        // A fresh Header with the row's type and id is built on each bind, used for the selector
        // lookup and attached to the row view.
        final Header appState = new Header();
        appState.type = type;
        appState.id = id;
        holder.checkBox.setChecked(itemSelector.isSelected(appState));

        ((TaskItem)convertView).setDownloadItem(appState);

        int status = cursor.getInt(statusColumn);
        long totalSize = cursor.getLong(totalSizeColumn);
        long currentSize = cursor.getLong(currentSizeColumn);
        String title = cursor.getString(titleColumn);
        String iconUrl = cursor.getString(urlColumn);
        int reason = cursor.getInt(reasonColumn);

        if (isHttpUrl(iconUrl)) {
            ImageLoader.getInstance(context).load(iconUrl, holder.icon, false);
        } else {
            holder.icon.setImageResource(ResourceIds.drawable.dm_file_default_icon);
        }

        // A total of -1 becomes 0, so the percent is 0 and a 192 row shows a zero size.
        if (totalSize == -1) {
            totalSize = 0;
        }
        int percent = calculatePercent(totalSize, currentSize);

        holder.titleView.setText(title);
        holder.progressBar.setProgress(percent);
        holder.percentView.setText(percent + "%");

        if (status == 190) {
            holder.statusView.setText(context.getString(ResourceIds.string.download_waited_file));
        } else if (status == 192) {
            holder.statusView.setText(Formatter.formatFileSize(context, totalSize));
        } else if (status == 193) {
            holder.statusView.setText(context.getString(ResourceIds.string.download_paused_file));
        } else if (status == 195) {
            // For status 195 the reason column picks the text: -1 shows paused, any other value
            // shows waiting.
            if (reason != -1) {
                holder.statusView.setText(context.getString(ResourceIds.string.download_waiting));
            } else {
                holder.statusView.setText(context.getString(ResourceIds.string.download_paused_file));
            }
        } else if (status == 498) {
            holder.statusView.setText(context.getString(ResourceIds.string.download_failed_storage));
        } else {
            holder.statusView.setText(context.getString(ResourceIds.string.download_failed));
        }

        updateButtonStyle(status, holder.actionButton);
        final boolean typeIsOne = isOwnDownload;
        // Each bind replaces the listener, capturing this row's id, status and type flag; after a
        // click flips the button's look, a repeat click still follows the captured status until
        // the row is rebound.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!allowClick()) {
                    return;
                }

                String fun_id = "download_funid_02";
                // Rows at 192 or 190 are paused, every other status is resumed; only type-1 rows
                // reach the store, but the button flip and broadcast happen for all.
                if (status == 192
                        || status == 190) {
                    if (typeIsOne) {
                        taskManager.pauseDownload(id);
                    }
                    holder.actionButton.setText(context.getString(ResourceIds.string.download_continu_file));
                    holder.actionButton.setTextColor(context.getResources().getColor(ResourceIds.color.framework_primary_color));
                    holder.actionButton.setBackgroundResource(ResourceIds.drawable.dm_button_resume_bg);

                    sendStatusBroadcast(id, 188, typeIsOne);

                    fun_id = "download_funid_03";
                } else {
                    // Without a network the click ends here with a toast and no function event is
                    // reported.
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        DisplayUtils.showToast(context, context.getString(ResourceIds.string.download_newwork_failed));
                        return;
                    }

                    // On a mobile network the resume is left to the confirmation dialog, which
                    // updates the provider itself; no direct resume, broadcast or function event
                    // follows.
                    if (DisplayUtils.isMobileNetwork(context)) {
                        showNetworkDialog(holder, id, typeIsOne);
                        return;
                    }

                    if (typeIsOne) {
                        taskManager.resumeDownload(id);
                        StatisticsReporter.report("manual", id);
                        TaskLogger.log("resume downloadid " + id);
                    }

                    holder.actionButton.setText(context.getString(ResourceIds.string.download_pause_file));
                    holder.actionButton.setTextColor(context.getResources().getColor(ResourceIds.color.framework_list_fragment_tips_text_color));
                    holder.actionButton.setBackgroundResource(ResourceIds.drawable.dm_button_pause_bg);

                    sendStatusBroadcast(id, 189, typeIsOne);
                }

                // Reached only when the click acted: funid_03 for a pause, funid_02 for a resume.
                ReportUtil.reportFunEvent(fun_id, ReportUtil.createIdParams(id));
            }
        });
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Ignores the passed cursor and context, using the ones held by the adapter.
        bindItem(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Passing parent with attach false gives the row its layout params without adding it to
        // the parent.
        View row = LayoutInflater.from(context).inflate(ResourceIds.layout.dm_down_task_adapter, parent, false);
        // bindItem reads this tag back; a row without it is skipped.
        row.setTag(new ViewHolder(row));
        return row;
    }
}
