/*
 * Shows MineFragment in the containerLayout of its own layout.
 */
package com.jaltabex.modules.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ui.activity.BaseActivity2;

public class VideoMineActivity extends BaseActivity2 {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_mine);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the earlier instance, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(ModuleResources.IdRes2.containerLayout, new MineFragment()).commitAllowingStateLoss();
        }
    }
}
