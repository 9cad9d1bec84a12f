package com.jaltabex.modules.mainUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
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
 * Title tabs of the video pages, bound to a ViewPager: one title per page, an indicator line under
 * the selected title, and a message badge (MsgView) at the top right of each title. A tap selects
 * the page; a tap on the selected title reports a reselect.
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

    private static final class TabViews {
        final RelativeLayout root;
        final TextView title;
        final MsgView msg;

        TabViews(RelativeLayout root, TextView title, MsgView msg) {
            this.root = root;
            this.title = title;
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
     * Binds the pager and builds one title per page from titles; the pager's adapter must have as
     * many pages as titles.
     */
    public void a(ViewPager pager, String[] titles) {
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
     * Shows the badge of the tab at position with num; as a plain dot when dot is true or num is
     * 0 or less.
     */
    public void a(int position, int num, boolean dot) {
        MsgView msg = c(position);
        if (msg == null) {
            return;
        }
        msg.setVisibility(VISIBLE);
        if (dot || num <= 0) {
            msg.setText("");
            int size = DisplayUtils.dpToPx(getContext(), 8);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            lp.width = size;
            lp.height = size;
            msg.setLayoutParams(lp);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            msg.setLayoutParams(lp);
        }
    }

    /**
     * Moves the badge of the tab at position up by offsetDp from the top of its title.
     */
    public void a(int position, float offsetDp) {
        MsgView msg = c(position);
        if (msg == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msg.getLayoutParams();
        lp.topMargin = -DisplayUtils.dpToPx(getContext(), offsetDp);
        msg.setLayoutParams(lp);
    }

    /**
     * Hides the badge of the tab at position.
     */
    public void b(int position) {
        MsgView msg = c(position);
        if (msg != null) {
            msg.setVisibility(GONE);
        }
    }

    /**
     * The badge view of the tab at position, or null outside the tabs.
     */
    public MsgView c(int position) {
        if (position < 0 || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position).msg;
    }

    /**
     * Light (true) or dark (false) theme for the titles and badges.
     */
    public void setMsgViewTheme(boolean light) {
        msgLightTheme = light;
        updateTitleStyles();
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
            tabs.add(new TabViews(root, title, msg));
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
        int selectedColor = ColorUtils.getColorRes(msgLightTheme
                ? ModuleResources.ColorRes2.feed_tab_text_selected : ModuleResources.ColorRes2.feed_tab_text_selected_dark);
        int normalColor = ColorUtils.getColorRes(msgLightTheme
                ? ModuleResources.ColorRes2.feed_tab_text_normal : ModuleResources.ColorRes2.feed_tab_text_normal_dark);
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = tabs.get(i).title;
            boolean selected = i == currentTab;
            title.setTextColor(selected ? selectedColor : normalColor);
            title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    private void scrollToCurrentTab() {
        if (tabs.isEmpty() || currentTab >= tabs.size()) {
            return;
        }
        View tab = tabs.get(currentTab).root;
        int target = tab.getLeft() + (int) (currentOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        smoothScrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabs.isEmpty() || currentTab >= tabs.size()) {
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
