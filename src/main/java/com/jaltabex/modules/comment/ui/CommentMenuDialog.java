/*
 * A dialog that lists menu items as text rows; tapping a row dismisses the dialog and then hands
 * the chosen item to the listener. Items may be set before or after the dialog is shown, because
 * onCreate builds the adapter over whatever list is stored, and setItems refreshes it only once
 * that adapter exists. menuStyle selects both the window content and the row look; it starts at 0,
 * which takes the centred rounded card and left-aligned 15sp rows, while 1 skips the inflated card
 * and uses centred 18sp rows.
 */
package com.jaltabex.modules.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;

import java.util.List;

public class CommentMenuDialog extends Dialog {
    private OnMenuItemClickListener itemClickListener;
    private List<MenuItem> items;
    private ListView menuList;
    private MenuAdapter adapter;
    private int menuStyle;
    private int padding;

    public CommentMenuDialog(Context context) {
        super(context, ModuleResources.StyleRes.videosdk_dialog_theme_style);
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * The list is kept by reference; before onCreate there is no adapter to notify, and the list
     * is read when the adapter is created.
     */
    public void setItems(List<MenuItem> items) {
        this.items = items;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row padding of 15dp is stored in pixels for getView, which only runs after this point.
        padding = DisplayUtils.dpToPx(getContext(), 15);
        Window window = getWindow();
        window.setDimAmount(0.6f);

        // For any style other than 1 the dialog builds its own centred card: the menu layout on a
        // GradientDrawable with the feed_dp_4 corner radius and the white color.
        if (menuStyle != 1) {
            // Set dialog to center.
            window.setGravity(Gravity.CENTER);
            View view = View.inflate(getContext(), ModuleResources.LayoutRes.videosdk_menu_dialog, null);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(getContext().getResources().getDimension(ModuleResources.DimenRes.feed_dp_4));
            shape.setColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_white));
            view.setBackgroundDrawable(shape);
            setContentView(view);
        }

        DisplayUtils.getScreenSize(getContext());
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setBackgroundDrawableResource(ModuleResources.DrawableRes2.videosdk_wid_bg);
        }

        // The list must exist in the content view, which for style 0 is the card inflated above.
        menuList = findViewById(ModuleResources.IdRes2.menuList);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is dismissed before the callback, so it is already closing when the
                // listener runs; getItemAt gives null only for an out-of-range position.
                dismiss();
                MenuItem menuItem = adapter.getItemAt(i);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(CommentMenuDialog.this, menuItem);
                }
            }
        });
        // The click handler reads the adapter field at click time, by which point it has been
        // assigned here.
        adapter = new MenuAdapter();
        menuList.setAdapter(adapter);
    }

    public interface OnMenuItemClickListener {
        void onItemClick(CommentMenuDialog dialog, MenuItem item);
    }

    private class MenuAdapter extends BaseAdapter {

        /**
         * Returns null for positions at or past the end instead of throwing; getCount is 0 while
         * no list is set.
         */
        public MenuItem getItemAt(int position) {
            if (position < getCount()) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the MenuItem's own id.
            MenuItem item = getItemAt(position);
            return (item != null ? Integer.valueOf(item.getId()) : null).intValue();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view;
            // New rows get their size, gravity and padding once, when created; recycled rows keep
            // those and only receive text, color, size override and background below.
            if (convertView == null) {
                view = new TextView(parent.getContext());
                view.setTextColor(0xff333333);
                view.setIncludeFontPadding(false);

                // Style 1 rows have a fixed height of two paddings plus 18dp, e.g. at density 2
                // that is 30 + 30 + 36 = 96 px; style 0 rows wrap their height and use a 20dp
                // start padding.
                if (menuStyle == 1) {
                    view.setTextSize(18);
                    view.setHeight(padding + padding + DisplayUtils.dpToPx(getContext(), 18));
                    view.setGravity(Gravity.CENTER);
                } else if (menuStyle == 0) {
                    view.setTextSize(15);
                    view.setGravity(Gravity.CENTER_VERTICAL);
                    view.setPadding(DisplayUtils.dpToPx(getContext(), 20), padding, padding, padding);
                }

                AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);

            } else {
                view = (TextView) convertView;
            }

            final MenuItem item = getItemAt(position);
            // colorType values 0 to 4 each pick one color resource; any other value leaves the
            // row's current color, which is 0xff333333 for a new row but the previous item's color
            // for a recycled one.
            if (item.colorType == 0) {
                view.setTextColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_ff333333));
            } else if (item.colorType == 1) {
                view.setTextColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_green));
            } else if (item.colorType == 2) {
                view.setTextColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_FFFF8300));
            } else if (item.colorType == 3) {
                view.setTextColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_red));
            } else if (item.colorType == 4) {
                view.setTextColor(ColorUtils.getColorFromContext(getContext(), ModuleResources.ColorRes2.videosdk_color_FF939393));
            }
            view.setText(getItemAt(position).title);
            // A positive per-item size overrides the style size; with 0, the value a new MenuItem
            // starts with, the row keeps its current size, including a size a recycled row got
            // from an earlier item.
            if (item.getTextSize() > 0) {
                view.setTextSize(item.getTextSize());
            }
            int lastPosition = getCount() - 1;

            // The ripple selector is used from Lollipop on, the plain selector before it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                view.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_md_btn_selector_ripple);
            } else {
                view.setBackgroundResource(ModuleResources.DrawableRes2.videosdk_comment_menu_selector);
            }
            return view;
        }
    }

    /**
     * Only id and title come from the constructor, so textSize and colorType start at 0, meaning
     * the style's text size and color type 0.
     */
    public static class MenuItem {
        private int id;
        private String title;
        private int textSize;
        private int colorType;

        public MenuItem(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getTextSize() {
            return textSize;
        }

        public int getId() {
            return id;
        }
    }
}
