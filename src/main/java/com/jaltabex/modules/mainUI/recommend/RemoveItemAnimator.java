/*
 * Replaces the default removal animation with a slide to the left by the item's full width.
 * Changed items are kept fully opaque after the default change animation is set up.
 */
package com.jaltabex.modules.mainUI.recommend;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.jaltabex.utils.LogUtils;

/**
 * Animator that plays when an item is removed from the RecyclerView.
 */
public class RemoveItemAnimator extends DefaultItemAnimator {
    static String TAG = "RemoveAnimator";

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder,
                                 @NonNull RecyclerView.ViewHolder newHolder,
                                 @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                 @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        super.animateChange(oldHolder, newHolder, preInfo, postInfo);
        // The new view's alpha is forced to 1 after the default setup, so the new holder shows at
        // full opacity instead of starting from a transparent value.
        newHolder.itemView.setAlpha(1.0f);
        // Always reports that an animation was scheduled, whatever the default call returned.
        return true;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {

        LogUtils.debugWithTag(TAG, "animateRemove: " + holder);

        final View view = holder.itemView;
        final ViewPropertyAnimator animation = view.animate();
        // The slide moves left by the view's current width, so the item leaves the screen
        // completely at any width.
        animation.setDuration(getRemoveDuration())
                .translationX(-view.getWidth())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Translation is reset so the view sits at its normal position when the
                        // holder is reused for another item.
                        holder.itemView.setTranslationX(0);
                        // The ViewPropertyAnimator is shared by all animations on this view, so
                        // the listener is cleared to keep it from firing for later ones.
                        animation.setListener(null);
                        // Tells RecyclerView the removal is over so the holder can be recycled;
                        // without it the holder stays in the pending-removal state.
                        dispatchRemoveFinished(holder);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        dispatchRemoveStarting(holder);
                    }
                });
        return true;
    }
}
