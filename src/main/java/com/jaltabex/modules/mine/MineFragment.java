/*
 * Hosts the profile content fragment inside a FragmentFrameLayout and adjusts it for the app mode.
 * onCreateView inflates rootView. onActivityCreated then registers with EventBus and runs
 * setupContent, which needs that view. onDestroy unregisters. setTabVisible forwards an editable
 * flag to the chosen content fragment once it exists.
 */
package com.jaltabex.modules.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennora.downloadlibrary.util.DensityUtils;
import com.jaltabex.appInterface.ExperimentConfig;
import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.message.event.PublishDraftEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mine.fans.MineFragment2;
import com.jaltabex.modules.mine.fans.MineListBaseFragment;
import com.jaltabex.utils.ui.fragment.LoggingFragment;
import com.jaltabex.utils.ui.layout.FragmentFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends LoggingFragment {

    private FragmentFrameLayout frameLayout;
    private MineListBaseFragment contentFragment;

    private void setupContent() {
        frameLayout = rootView.findViewById(ModuleResources.IdRes2.fragment_container);
        // The experiment flag fixes which of the two fragments is shown. Both are
        // MineListBaseFragment, so setEditable works on either.
        contentFragment = ExperimentConfig.isLx27844Enabled() ? new MineFragment2() : new com.jaltabex.modules.mine.fans.MineFragment();
        // The adapter ignores position and returns the same contentFragment, so setCurrentItem(0)
        // below displays it.
        frameLayout.setFrameAdapter(new FragmentFrameLayout.FrameAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getFragment(int position) {
                return contentFragment;
            }
        });
        frameLayout.setCurrentItem(0);
        // Mode two turns editing off and leaves a 56 dp gap at the bottom. The other branch resets
        // the margin to 0 and leaves editability unchanged.
        if (AppEnvironment.isModeTwo()) {
            contentFragment.setEditable(false);
            // The cast needs frameLayout's parent to supply FrameLayout.LayoutParams. The 56 dp is
            // converted to pixels for the screen density, for example 112 px at density 2.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dipToPx(getActivity(), 56.0F);
            frameLayout.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            frameLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Does nothing until setupContent has run, because contentFragment is null before
     * onActivityCreated.
     */
    public void setTabVisible(boolean visible) {
        if (contentFragment != null) {
            contentFragment.setEditable(visible);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        // Runs here, after onCreateView has set rootView, because setupContent looks up the
        // container inside it.
        setupContent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(ModuleResources.LayoutRes.videosdk_fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PublishDraftEvent event) {
    }
}
