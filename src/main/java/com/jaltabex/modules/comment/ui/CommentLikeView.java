/*
 * Shows a comment's like state as an icon plus a formatted count, inside a LinearLayout whose two
 * children are looked up by id when the view is attached to a window. bindViewModel always stores
 * the model but draws it only once those children have been found, and onAttachedToWindow draws
 * any stored model after the lookup, so a model may be bound before or after attachment.
 */
package com.jaltabex.modules.comment.ui;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.comment.func.CommentTextFormatter;
import com.jaltabex.modules.comment.func.CommentViewModel;

public class CommentLikeView extends LinearLayout {
    private ImageView iconView;
    private TextView likeCountView;
    private CommentViewModel viewModel;

    public CommentLikeView(Context context) {
        super(context, null);
    }

    public CommentLikeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);
    }

    public CommentLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommentLikeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Picks the red like icon when the model reports a like and the plain icon otherwise, then
     * shows the count through CommentTextFormatter; both views are updated together because they
     * are found together.
     */
    public void bindViewModel(CommentViewModel viewModel) {
        this.viewModel = viewModel;
        if (iconView != null) {
            if (viewModel.isCRLike()) {
                iconView.setImageResource(ModuleResources.DrawableRes2.videosdk_comment_like_red);
            } else {
                iconView.setImageResource(ModuleResources.DrawableRes2.videosdk_comment_like);
            }
            likeCountView.setText(CommentTextFormatter.formatCount(viewModel.getCRLikeCnt()));
        }
    }

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are resolved here rather than in a constructor, so both views stay null until
        // the first attach.
        iconView = findViewById(ModuleResources.IdRes2.likeIcon);
        likeCountView = findViewById(ModuleResources.IdRes2.likeCount);
        if (viewModel != null) {
            bindViewModel(viewModel);
        }
    }
}
