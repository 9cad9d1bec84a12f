/*
 * Backs the report list with the flattened rows built by ReportActivity: type 1 rows are category
 * headers that cannot be clicked, and type 2 rows are radio-style choices. Only one row can be
 * selected across the whole list, and the choice is kept twice: in each row's selected flag, which
 * selectItem updates, and in selectedItem, which getSelectedId and getSelectedDesc read. Clicking
 * a choice row or its radio runs selectItem, stores the item, and then calls the listener given to
 * the constructor. getView inflates a new row on every call instead of reusing convertView.
 */
package com.jaltabex.modules.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends BaseAdapter {
    private final String logTag = "ReportAdapter";
    private List<ReportItem> items;
    private Context context;
    /**
     * Null until a type 2 row is clicked; setItems does not reset it.
     */
    private ReportItem selectedItem = null;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public ReportAdapter(Context context, View.OnClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        clickListener = listener;
    }

    /**
     * Filled in by getView and stored as the row's tag.
     */
    public class ViewHolder {
        View root;
        RadioButton radio;
        TextView nameView;
        TextView categoryView;
        View divider;
        View bottomDivider;
    }

    private void applyViewHolderTheme(ViewHolder holder) {
        holder.root.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_windowBgColor_theme_dark));
        holder.nameView.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_report_text_color_theme_dark));
        holder.categoryView.setTextColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_report_text_66_color_theme_dark));
        holder.divider.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_report_driver_line_color_theme_dark));
        holder.bottomDivider.setBackgroundColor(ThemeManager.getColor2(ModuleResources.ColorRes2.videosdk_report_driver_line_color_theme_dark));
    }

    /**
     * Returns null only for an empty list; otherwise List.get throws for a position outside the
     * list.
     */
    public ReportItem getItemAt(int position) {
        if (items.isEmpty()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Null means no choice yet, which ReportActivity.submitReport treats as nothing to send.
     */
    public String getSelectedId() {
        if (selectedItem != null) {
            return selectedItem.itemId;
        } else {
            return null;
        }
    }

    public void setItems(List<ReportItem> items) {
        // Keeps the given list itself rather than a copy, then redraws.
        this.items = items;
        notifyDataSetChanged();
    }

    public String getSelectedDesc() {
        if (selectedItem != null) {
            return selectedItem.description;
        } else {
            return null;
        }
    }

    //根据选择item刷新页面
    public void selectItem(int pos) {
        //只有子目录可以刷新页面
        if (items.get(pos).type == 2) {
            // Selecting a new row sets its flag and clears every other row's flag. For rows [A,
            // a1, a2] with a1 selected, selectItem(2) leaves only a2 true. Clicking a row that is
            // already selected changes no flags but still redraws.
            if (!items.get(pos).isSelected()) {
                items.get(pos).setSelected(true);
                for (int i = 0; i < items.size(); i++) {
                    if (i != pos) {
                        items.get(i).setSelected(false);
                    }
                }
            }
            //更新页面
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (items == null || items.size() == 0) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable ids; every position reports 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and choices share one view type, since getView builds both from the same layout.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        // The passed convertView is dropped and a new row is inflated each time, so every row is
        // themed and bound from scratch.
        convertView = inflater.inflate(ModuleResources.LayoutRes.videosdk_adapter_report_layout, null);
        holder.root = convertView.findViewById(ModuleResources.IdRes2.root_view);
        holder.nameView = (TextView) convertView.findViewById(ModuleResources.IdRes2.report_item_name);
        holder.categoryView = (TextView) convertView.findViewById(ModuleResources.IdRes2.report_item_cateray);
        holder.radio = (RadioButton) convertView.findViewById(ModuleResources.IdRes2.report_item_select);
        holder.divider = convertView.findViewById(ModuleResources.IdRes2.report_item_divide);
        holder.bottomDivider = convertView.findViewById(ModuleResources.IdRes2.report_item_divide_bottom);
        applyViewHolderTheme(holder);
        convertView.setTag(holder);
        final ReportItem item = getItemAt(position);
        // Header rows show only the category text and get no click listener; the top divider is
        // hidden on the first row and shown on later ones.
        if (item.type == 1) {
            //category
            holder.categoryView.setText(item.description);
            holder.nameView.setVisibility(View.GONE);
            holder.radio.setVisibility(View.GONE);
            if (position == 0) {
                holder.divider.setVisibility(View.GONE);
            }else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            holder.bottomDivider.setVisibility(View.GONE);
            convertView.setOnClickListener(null);
        } else {
            //subitem
            holder.nameView.setText(item.description);
            holder.categoryView.setVisibility(View.GONE);
            holder.radio.setVisibility(View.VISIBLE);
            // Both the checked state and the drawable come from the item's selected flag, which
            // selectItem updates before redrawing.
            holder.radio.setChecked(item.selected);
            if (item.selected) {
                holder.radio.setButtonDrawable(ThemeManager.getDrawable2(ModuleResources.DrawableRes2.videosdk_report_selected_theme_dark));
            } else {
                holder.radio.setButtonDrawable(ThemeManager.getDrawable2(ModuleResources.DrawableRes2.videosdk_report_unselected_theme_dark));
            }
            // Only the last row of the list shows the bottom divider.
            if (position == getCount() - 1) {
                holder.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                holder.bottomDivider.setVisibility(View.GONE);
            }
            holder.divider.setVisibility(View.GONE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                    selectedItem = item;
                    clickListener.onClick(v);
                }
            });

            // The radio button takes its own taps, so it repeats the row's click logic and either
            // target selects the item.
            holder.radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(position);
                    selectedItem = item;
                    clickListener.onClick(v);
                }
            });
        }
        return convertView;
    }
}
