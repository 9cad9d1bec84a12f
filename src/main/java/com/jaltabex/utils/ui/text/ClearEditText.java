/*
 * An edit text that shows a clear icon as its right compound drawable while it is focused and not
 * empty, and empties the text when that icon is tapped. It acts as its own focus listener and text
 * watcher to keep the icon's visibility in step. A focus listener set by a caller is stored apart
 * and called after the internal handling. Touches on the icon area swap in a second icon while
 * pressed.
 */
package com.jaltabex.utils.ui.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaltabex.modules.ModuleResources;

/**
 * A sample ClearEditText which contains a clear button used to remove editText's content.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {
    /**
     * a button used to clean editText's content.
     */
    private Drawable clearIcon;
    /**
     * flag for whether editText is focused.
     */
    private boolean focused;
    /**
     *  focus listener set by callers
     */
    private View.OnFocusChangeListener userFocusListener = null;

    /**
     * A second drawable from the same resource, shown while the icon is pressed and swapped back
     * to clearIcon on release.
     */
    private Drawable clearIconDefault;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

        clearIcon = getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_clean_text);
        clearIconDefault = getResources().getDrawable(ModuleResources.DrawableRes2.videosdk_clean_text);

        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        clearIconDefault.setBounds(0, 0, clearIconDefault.getIntrinsicWidth(),
                clearIconDefault.getIntrinsicHeight());
        setClearIconVisible(false);
        // Passing this goes through the override below, so the internal listener is the one
        // registered with the framework.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, which is non-null only while the clear icon is shown.
        if (getCompoundDrawables()[2] != null) {

            int x = (int) event.getX();
            int y = (int) event.getY();
            int iconHeight = getCompoundDrawables()[2].getBounds().height();
            // Assumes the icon is centred vertically. For example, a height of 100 and an icon of
            // 40 gives a hit band of 30 < y < 70.
            int iconY = (getHeight() - iconHeight) / 2;

            //判断触摸点是否在水平范围内
            boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                    && (x < (getWidth() - getPaddingRight()));

            //判断触摸点是否在竖直范围内(可能会有点误差)
            //两个图标的“左上右下”坐标一样，所以只要判断一个就好了
            boolean isInnerHeight = (y > iconY && y < (iconY + iconHeight));
            // Down shows the pressed icon. Up restores the normal icon and clears the text, and
            // then onTextChanged hides the icon if the field is focused.
            if(isInnerWidth && isInnerHeight) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    setCompoundDrawables(getCompoundDrawables()[0],
                            getCompoundDrawables()[1], clearIconDefault,
                            getCompoundDrawables()[3]);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    setCompoundDrawables(getCompoundDrawables()[0],
                            getCompoundDrawables()[1], clearIcon,
                            getCompoundDrawables()[3]);
                    this.setText("");
                }
            }else {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    setCompoundDrawables(getCompoundDrawables()[0],
                            getCompoundDrawables()[1], clearIcon,
                            getCompoundDrawables()[3]);
                }
            }
        }
        // Exceptions from the base touch handling are swallowed, and the event is reported as not
        // handled.
        try {
            return super.onTouchEvent(event);
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (this.userFocusListener != null) {
            this.userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right,
                getCompoundDrawables()[3]);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // Only this class registers itself with the framework. Any other listener is kept and
        // forwarded from onFocusChange.
        if (l == this) {
            super.setOnFocusChangeListener(l);
        } else
            userFocusListener = l;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While unfocused, text changes leave the icon state alone; focus loss has already hidden
        // it.
        if (focused)
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
