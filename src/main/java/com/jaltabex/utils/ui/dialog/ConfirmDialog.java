/*
 * A confirm dialog built through chained setters that store the title, message, button text, image
 * and single-button option; the views are not touched until the dialog is created. On creation it
 * inflates its layout, binds the views, applies the stored values and wires both buttons to an
 * optional listener. Every later show applies the values again, so setter calls made between shows
 * take effect.
 */
package com.jaltabex.utils.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;

public class ConfirmDialog extends Dialog {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * -1 marks no image; any other value is shown as a drawable resource.
     */
    private int imageRes = -1;
    private ImageView imageView;
    private View columnLine;
    private boolean hideNegative = false;

    public interface ButtonListener {
        void onPositive();
        void onNegative();
    }

    /**
     * Read at click time, so it can be set or replaced after the dialog is created; while it is
     * null, both buttons do nothing.
     */
    public  ButtonListener listener;

    public ConfirmDialog(Context context) {
        super(context, ModuleResources.StyleRes.FullDialog);
    }

    private void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
    }

    /**
     * Needs bindViews to have run first, since it dereferences every view field.
     */
    private void updateViews() {

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // An empty message leaves the view's current text in place rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // Empty or null button texts fall back to fixed default labels.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }

        if (imageRes != -1) {
            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // A single-button dialog hides the negative button and its divider
        if (hideNegative) {
            columnLine.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            columnLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        negativeButton = findViewById(ModuleResources.IdRes2.negtive);
        positiveButton = findViewById(ModuleResources.IdRes2.positive);
        titleView = findViewById(ModuleResources.IdRes2.title);
        messageView = findViewById(ModuleResources.IdRes2.message);
        imageView = findViewById(ModuleResources.IdRes2.image);
        columnLine = findViewById(ModuleResources.IdRes2.column_line);
    }

    /**
     * The chained setters only store values; those values reach the views at the next onCreate or
     * show.
     */
    public ConfirmDialog setImageRes(int resId) {
        imageRes = resId;
        return this;
    }

    public ConfirmDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }


    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setHideNegative(boolean hideNegative) {
        this.hideNegative = hideNegative;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and views must be bound before updateViews and
        // bindClickListeners use them.
        setContentView(ModuleResources.LayoutRes.videosdk_report_dialog);
        setCanceledOnTouchOutside(false);
        bindViews();
        updateViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        // The first show runs onCreate inside super.show, so the views exist by the time
        // updateViews runs again here.
        super.show();
        updateViews();
    }

}
