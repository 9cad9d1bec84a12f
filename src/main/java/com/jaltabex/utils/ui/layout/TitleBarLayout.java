/*
 * Builds a title bar from an inflated layout and keeps references to its back icon, right icon,
 * submit text, two title views and a status-bar spacer. The constructors run init, which sizes the
 * spacer to the status bar height, sends every clickable child to one shared click listener, and
 * then applies the XML attributes. Those attributes decide whether the left or the centred title
 * is used; leftTitleMode then steers setTitle and setViewVisibility. Clicks reach an optional
 * OnTitleActionListener as ids 1 to 4. setBarAlpha fades the text views and the background
 * together as the page scrolls.
 */
package com.jaltabex.utils.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ColorUtils;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.ui.helper.StatusBarUtil;

/**
 * custom title layout
 */
public class TitleBarLayout extends RelativeLayout {
    /**
     * 标题颜色
     */
    private int titleColor;
    /**
     * 居中的标题
     */
    private TextView centerTitle;
    /**
     * 左侧标题
     */
    private TextView leftTitle;
    /**
     * 右侧提交按钮
     */
    private TextView submitButton;
    /**
     * 右侧图标
     */
    private ImageView rightButton;
    /**
     * 左侧的图标
     */
    private ImageView backButton;
    /**
     * 状态栏占用边距
     */
    private View statusPlaceholder;
    /**
     * 左侧或者居中标题显示的标记
     */
    private boolean leftTitleMode = true;
    public TitleBarLayout(Context context) {
        super(context);
        init(null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TitleBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Inflates into this layout, so the views looked up below are children of the bar. Every child
     * and the status placeholder are found before any attribute is read.
     */
    private void init(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(ModuleResources.LayoutRes.videosdk_title_bar, this);

        backButton = findViewById(ModuleResources.IdRes2.img_title_back);
        rightButton = findViewById(ModuleResources.IdRes2.img_title_right);
        centerTitle = findViewById(ModuleResources.IdRes2.tv_title_center);
        submitButton = findViewById(ModuleResources.IdRes2.tv_title_submit);
        leftTitle = findViewById(ModuleResources.IdRes2.tv_title_left);
        statusPlaceholder = findViewById(ModuleResources.IdRes2.view_title_status_place_holder);

        // The existing params object is changed in place, so the spacer takes the status bar
        // height and the bar content sits below the status bar.
        ViewGroup.LayoutParams params = statusPlaceholder.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(getContext());

        backButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        centerTitle.setOnClickListener(clickListener);
        leftTitle.setOnClickListener(clickListener);

        // Without attributes (code-only construction) the method ends here. titleColor stays 0,
        // the layout's own visibilities stand, and the Activity back-press handler below is never
        // installed.
        if(attrs == null){
            return;
        }
        // Resources.obtainAttributes reads only the values written on the XML tag, with no theme
        // or style resolution.
        TypedArray array = getResources().obtainAttributes(attrs, ModuleResources.StyleableRes.VideoSDKTitleBar);
        titleColor = array.getColor(ModuleResources.StyleableRes.VideoSDKTitleBar_vsTitleColor, ColorUtils.getColorRes(ModuleResources.ColorRes2.videosdk_full_black));
        // Defaults to true. The flag picks which title view is visible and which one later
        // receives the text and colour.
        leftTitleMode = array.getBoolean(ModuleResources.StyleableRes.VideoSDKTitleBar_leftTitleMode, true);
        if(leftTitleMode){
            leftTitle.setVisibility(View.VISIBLE);
            centerTitle.setVisibility(View.GONE);
        }else{
            leftTitle.setVisibility(View.GONE);
            centerTitle.setVisibility(View.VISIBLE);
        }

        // The submit button is shown only when text is given. Otherwise it keeps whatever
        // visibility the layout gave it.
        String submit = array.getString(ModuleResources.StyleableRes.VideoSDKTitleBar_submit);
        if(submit != null){
            submitButton.setText(submit);
            submitButton.setVisibility(View.VISIBLE);
        }

        // A missing back drawable hides the button instead of leaving an empty icon; the right
        // icon below is handled the same way.
        Drawable back = array.getDrawable(ModuleResources.StyleableRes.VideoSDKTitleBar_back);
        if(back == null){
            backButton.setVisibility(View.GONE);
        }else{
            backButton.setVisibility(View.VISIBLE);
            backButton.setImageDrawable(back);
        }

        if(leftTitleMode){
            leftTitle.setText(array.getText(ModuleResources.StyleableRes.VideoSDKTitleBar_title));
            leftTitle.setTextColor(titleColor);
        }else{
            centerTitle.setText(array.getText(ModuleResources.StyleableRes.VideoSDKTitleBar_title));
            centerTitle.setTextColor(titleColor);
        }

        Drawable right= array.getDrawable(ModuleResources.StyleableRes.VideoSDKTitleBar_right);
        if(right == null){
            rightButton.setVisibility(View.GONE);
        }else{
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageDrawable(right);
        }

        // Every attribute has been read by this point; the array must not be touched after
        // recycle.
        array.recycle();
        // Replaces the shared listener on the back button. Back clicks therefore skip the
        // rapid-click and alpha checks: they go to the listener as id 1 or, with no listener, call
        // the Activity's onBackPressed.
        if (getContext() instanceof Activity) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleActionListener != null) {
                        titleActionListener.onTitleAction(v, 1);
                    } else {
                        ((Activity) getContext()).onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * 根据滚动距离设置透明度
     * @param alpha 透明度，0-1
     * @param color 背景色
     */
    public void setBarAlpha(float alpha, int color){
        // Clamps alpha to 0..1; for example 1.4 becomes 1.0 and -0.2 becomes 0.0. Only the three
        // text views fade, and the back and right icons keep their alpha.
        float fontAlpha = Math.min(1.0f, Math.max(alpha, 0.0f));
        centerTitle.setAlpha(fontAlpha);
        leftTitle.setAlpha(fontAlpha);
        submitButton.setAlpha(fontAlpha);

        //只调整透明度
        int backgroundColor = (int)(255 * fontAlpha) << 24 | (color & 0x00ffffff);
        // Replaces the alpha byte of color with the clamped alpha. For example, alpha 0.5 gives
        // (int)127.5 = 127 = 0x7F, so 0xFF336699 becomes 0x7F336699.
        setBackgroundColor(backgroundColor);
    }

    /**
     * 设置指定控件的显隐性
     * @param which id，取值同 {@link OnTitleActionListener}
     * @param visibility 显隐性
     */
    public void setViewVisibility(int which, int visibility){
        // which uses the listener ids. Id 4 targets whichever title view the current mode uses,
        // and values other than 1 to 4 are ignored.
        View view = null;
        switch (which){
            case 1:
                view = backButton;
                break;
            case 2:
                view = rightButton;
                break;
            case 4:
                if(leftTitleMode){
                    view = leftTitle;
                }else{
                    view = centerTitle;
                }
                break;
            case 3:
                view = submitButton;
                break;
        }

        if(view != null){
            view.setVisibility(visibility);
        }
    }

    /**
     * 获取居中标题的内容
     * @return 标题
     */
    public String getTitle(){
        // Reads the centred title view only. In left-title mode setTitle writes to the left view,
        // not to this one.
        if(centerTitle == null)
            return "";
        return centerTitle.getText().toString();
    }

    /**
     * 设置返回图标
     * @param resId 资源id
     */
    public void setBackIcon(int resId){
        backButton.setImageResource(resId);
    }

    /**
     * When this is null, clicks on the shared listener are dropped. The back button still falls
     * back to onBackPressed when the context is an Activity.
     */
    private OnTitleActionListener titleActionListener;

    /**
     * 设置标题点击事件监听
     * @param titleActionListener 监听
     */
    public void setOnTitleActionListener(OnTitleActionListener titleActionListener) {
        this.titleActionListener = titleActionListener;
    }

    /**
     * set title right icon
     */
    public void setRightIcon(int resId) {
        rightButton.setImageResource(resId);
    }

    /**
     * set title
     */
    public void setTitle(String title) {
        // Also reapplies visibility, so an earlier setViewVisibility(4, GONE) is undone by any new
        // title.
        if(leftTitleMode){
            leftTitle.setText(title);
            leftTitle.setVisibility(View.VISIBLE);
            centerTitle.setVisibility(View.GONE);
        }else{
            centerTitle.setText(title);
            leftTitle.setVisibility(View.GONE);
            centerTitle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置标题颜色
     * @param color 颜色
     */
    public void setTitleColor(int color){
        // Both title views get the colour whatever the mode, so either one is ready if it is
        // shown.
        titleColor = color;
        leftTitle.setTextColor(titleColor);
        centerTitle.setTextColor(titleColor);
    }

    /**
     * Shared by the back icon (until init replaces it), the right icon, the submit button and both
     * titles.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isRapidClick()) return;
            // Views faded by setBarAlpha are treated as hidden. For example, after
            // setBarAlpha(0.05f, c) a tap on the title has alpha 0.05 and is ignored.
            if(v.getAlpha() < 0.1){
                //如果未显示，则不触发点击事件
                return;
            }
            // An unrecognised view leaves id at 0, and the id > 0 check below keeps it from being
            // sent.
            int id = 0;
            if (v == backButton) {
                id = 1;
            } else if (v == rightButton) {
                id = 2;
            } else if (v == submitButton) {
                id = 3;
            } else if (v == centerTitle || v == leftTitle) {
                id = 4;
            }

            if (titleActionListener != null && id > 0) {
                titleActionListener.onTitleAction(v, id);
            }
        }
    };

    /**
     * 标题栏点击监听，id：1 返回图标，2 右侧图标，3 提交按钮，4 标题
     */
    public interface OnTitleActionListener {
        /**
         * id is 1 back icon, 2 right icon, 3 submit button, 4 either title view.
         */
        void onTitleAction(View view, int id);
    }
}
