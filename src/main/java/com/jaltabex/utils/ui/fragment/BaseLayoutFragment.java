package com.jaltabex.utils.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment whose view is the layout named by {@link #getLayoutId()}; {@link #initViews()} runs
 * right after it is inflated.
 */
public abstract class BaseLayoutFragment extends LoggingFragment {

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        return rootView;
    }
}
