/*
 * Combines an icon, a text label and a hidden animated tips icon inflated from one layout. The
 * label string is kept in a field, so setNum can show a count and fall back to the label for
 * non-positive values. updateLabel also moves the label and can hide it.
 */
package com.jaltabex.utils.ui.text;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltabex.image.ImageLoader;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.DisplayUtils;
import com.jaltabex.utils.StringUtils;

/**
 * 图标+文字的控件
 */
public class IconTextView extends RelativeLayout {
    private AppCompatImageView icon;
    private AppCompatTextView sumText;
    private ImageView tipsIcon;
    /**
     * Last label set by any setter; setNum shows it when the count is not positive.
     */
    private String label;
    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.video_icon_layout, this);
        sumText = findViewById(ModuleResources.IdRes2.tv_video_icon_sum);
        icon = findViewById(ModuleResources.IdRes2.img_video_icon);
        tipsIcon = findViewById(ModuleResources.IdRes2.iv_tips);
        // The tips icon starts hidden, and its GIF is loaded only when it is shown.
        setTipsShow(false);
    }

    public void setIconAndLabel(int iconResId, String text){
        icon.setImageResource(iconResId);
        label = text;
        sumText.setText(text);
    }

    /**
     * 更新文字
     * @param text     文字
     * @param topMargin    文字顶边距
     * @param show   是否显示
     */
    public void updateLabel(String text, int topMargin, boolean show){
        // The label is stored even when hidden. If show is false the visible text is left
        // unchanged and only the view is hidden.
        label = text;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sumText.getLayoutParams();
        // The margin is converted with rawToPx and written into the existing params.
        params.topMargin = DisplayUtils.rawToPx(topMargin);
        if(!show){
            sumText.setVisibility(GONE);
        }else{
            sumText.setText(text);
            sumText.setVisibility(VISIBLE);
        }
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    public void setLabel(String text){
        label = text;
        sumText.setText(text);
    }

    public void setNum(int resid){
        // For example, setNum(0) shows the stored label, while setNum(1200) shows
        // StringUtils.formatCount(1200).
        if(resid <= 0) {
            sumText.setText(label);
        }else {
            sumText.setText(StringUtils.formatCount(resid));
        }
    }

    public void setTipsShow(boolean isTipsShow){
        if(isTipsShow) {
            tipsIcon.setVisibility(VISIBLE);
            // The GIF is loaded again each time the icon is shown.
            ImageLoader.loadGifResource(getContext(), ModuleResources.DrawableRes2.videosdk_ic_tips_gif, tipsIcon);
        }else {
            tipsIcon.setVisibility(GONE);
        }
    }
}
