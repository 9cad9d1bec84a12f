package com.jaltabex.utils.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaltabex.utils.LogUtils;

/**
 * Fragment that logs its lifecycle under its class name and keeps the root view it shows.
 */
public class LoggingFragment extends Fragment {
    protected final String tag = getClass().getSimpleName();

    /**
     * The view made in onCreateView; null before that and after onDestroyView.
     */
    protected View rootView;

    /**
     * Finds a view in the root view, or null when there is none yet.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        View root = rootView != null ? rootView : getView();
        return root == null ? null : (T) root.findViewById(id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debugWithTag(tag, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debugWithTag(tag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debugWithTag(tag, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        LogUtils.debugWithTag(tag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithTag(tag, "onDestroy");
    }
}
