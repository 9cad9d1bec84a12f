package com.jaltabex.utils.ui.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that shows one fragment at a time from its adapter. The frame needs an id: the
 * fragments are added into it under a tag made of that id and their position, so a page that
 * was shown before is shown again rather than made anew.
 */
public class FragmentFrameLayout extends FrameLayout {

    /**
     * Gives the fragment of each position and the manager that holds them.
     */
    public abstract static class FrameAdapter {
        private final FragmentManager fragmentManager;

        public FrameAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract Fragment getFragment(int position);
    }

    private FrameAdapter adapter;
    private int currentItem = -1;

    public FragmentFrameLayout(Context context) {
        super(context);
    }

    public FragmentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFrameAdapter(FrameAdapter adapter) {
        this.adapter = adapter;
        this.currentItem = -1;
    }

    private String tagOf(int position) {
        return "frame:" + getId() + ":" + position;
    }

    /**
     * Shows the fragment of this position and hides the one shown before.
     */
    public void setCurrentItem(int position) {
        if (adapter == null || position == currentItem) {
            return;
        }
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        FragmentManager fm = adapter.fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        if (currentItem >= 0) {
            Fragment old = fm.findFragmentByTag(tagOf(currentItem));
            if (old != null) {
                ft.hide(old);
            }
        }
        Fragment fragment = fm.findFragmentByTag(tagOf(position));
        if (fragment == null) {
            fragment = adapter.getFragment(position);
            ft.add(getId(), fragment, tagOf(position));
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
        currentItem = position;
    }
}
