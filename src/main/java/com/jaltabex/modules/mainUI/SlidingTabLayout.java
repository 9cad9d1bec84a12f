package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.ui.view.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title tabs bound to a ViewPager: one title per page, an indicator line under the selected
 * title, an optional icon after a title, and a message badge (MsgView) at the top right of each
 * title. A tap selects the page; a tap on the selected title reports a reselect.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final List<TabViews> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int tabPadding;

    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentOffset;
    private boolean msgLightTheme = true;
    /** Colours set by the screen; 0 means the theme's colour. */
    private int textSelectColor;
    private int textUnselectColor;

    private static final class TabViews {
        final RelativeLayout root;
        final TextView title;
        final ImageView icon;
        final MsgView msg;

        TabViews(RelativeLayout root, TextView title, ImageView icon, MsgView msg) {
            this.root = root;
            this.title = title;
            this.icon = icon;
            this.msg = msg;
        }
    }

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setGravity(Gravity.CENTER);
        tabsContainer.setClipChildren(false);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorHeight = DisplayUtils.dpToPx(context, 2);
        indicatorWidth = DisplayUtils.dpToPx(context, 16);
        tabPadding = DisplayUtils.dpToPx(context, 12);
        indicatorPaint.setColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.feed_tab_indicator));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the pager; the titles are the adapter's page titles.
     */
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles[i] = title == null ? "" : title.toString();
        }
        setViewPager(pager, titles);
    }

    /**
     * Binds the pager and builds one title per page from titles.
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        currentOffset = 0;
        buildTabs(titles);
    }

    /**
     * Selects the tab (and the pager's page) at position.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTitleStyles();
        invalidate();
    }

    public void setTabTitle(int position, String title) {
        if (isValid(position)) {
            tabs.get(position).title.setText(title);
        }
    }

    /**
     * Shows the icon resId after the title at position.
     */
    public void setTabIcon(int position, int resId) {
        if (isValid(position)) {
            ImageView icon = tabs.get(position).icon;
            icon.setImageResource(resId);
            icon.setVisibility(VISIBLE);
        }
    }

    public void hideTabIcon(int position) {
        if (isValid(position)) {
            tabs.get(position).icon.setVisibility(GONE);
        }
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTitleStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTitleStyles();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    /**
     * Shows the badge of the tab at position: the number num when showNum is true and num is
     * above 0, otherwise a plain dot.
     */
    public void showMsg(int position, int num, boolean showNum) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        msg.setVisibility(VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        if (showNum && num > 0) {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            msg.setText("");
            int size = DisplayUtils.dpToPx(getContext(), 8);
            lp.width = size;
            lp.height = size;
        }
        msg.setLayoutParams(lp);
    }

    /**
     * Moves the badge of the tab at position right by leftPadding and up by bottomPadding (px)
     * from the top right corner of its title.
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.leftMargin = (int) leftPadding;
        lp.topMargin = -(int) bottomPadding;
        msg.setLayoutParams(lp);
    }

    public void hideMsg(int position) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    /**
     * The badge view of the tab at position, or null outside the tabs.
     */
    public MsgView getMsgView(int position) {
        return isValid(position) ? tabs.get(position).msg : null;
    }

    /**
     * Light (true) or dark (false) theme for the titles.
     */
    public void setMsgViewTheme(boolean light) {
        msgLightTheme = light;
        updateTitleStyles();
    }

    private boolean isValid(int position) {
        return position >= 0 && position < tabs.size();
    }

    private void buildTabs(String[] titles) {
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            RelativeLayout root = new RelativeLayout(getContext());
            root.setClipChildren(false);
            root.setPadding(tabPadding, 0, tabPadding, 0);

            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(title, titleLp);

            ImageView icon = new ImageView(getContext());
            int iconSize = DisplayUtils.dpToPx(getContext(), 14);
            RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
            iconLp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            iconLp.addRule(RelativeLayout.CENTER_VERTICAL);
            iconLp.leftMargin = DisplayUtils.dpToPx(getContext(), 2);
            icon.setVisibility(GONE);
            root.addView(icon, iconLp);

            MsgView msg = new MsgView(getContext());
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            msg.setTextColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_white));
            msg.setDotBackgroundColor(ColorUtils.getColorRes(ModuleResources.ColorRes2.feed_tab_msg_bg));
            msg.setCornerRadius(8);
            int pad = DisplayUtils.dpToPx(getContext(), 3);
            msg.setPadding(pad, 0, pad, 0);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            msgLp.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgLp.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            msg.setVisibility(GONE);
            root.addView(msg, msgLp);

            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(root, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tabs.add(new TabViews(root, title, icon, msg));
        }
        updateTitleStyles();
        invalidate();
    }

    private void onTabClick(int position) {
        if (viewPager == null) {
            return;
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelected(position);
            }
        } else if (listener != null) {
            listener.onTabReselected(position);
        }
    }

    private void updateTitleStyles() {
        int selectedColor = textSelectColor != 0 ? textSelectColor : ColorUtils.getColorRes(msgLightTheme
                ? ModuleResources.ColorRes2.feed_tab_text_selected : ModuleResources.ColorRes2.feed_tab_text_selected_dark);
        int normalColor = textUnselectColor != 0 ? textUnselectColor : ColorUtils.getColorRes(msgLightTheme
                ? ModuleResources.ColorRes2.feed_tab_text_normal : ModuleResources.ColorRes2.feed_tab_text_normal_dark);
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = tabs.get(i).title;
            boolean selected = i == currentTab;
            title.setTextColor(selected ? selectedColor : normalColor);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void scrollToCurrentTab() {
        if (!isValid(currentTab)) {
            return;
        }
        View tab = tabs.get(currentTab).root;
        int target = tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isValid(currentTab)) {
            return;
        }
        View tab = tabs.get(currentTab).root;
        float left = tab.getLeft();
        float right = tab.getRight();
        if (currentOffset > 0 && currentTab < tabs.size() - 1) {
            View next = tabs.get(currentTab + 1).root;
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        float bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight,
                center + indicatorWidth / 2f, bottom, indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTitleStyles();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
