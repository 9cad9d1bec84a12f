/*
 * A debug screen that shows build git info from two asset files, the version code and the current
 * Android ID. Its checkboxes toggle logging and play-UI tracking, and its buttons open the config
 * and channel editors or override and reset the Android ID. onCreate sets the layout and then
 * initViews, which wires the listeners and starts loadGitInfo on a background task that posts its
 * text back to the main thread. The override is kept in the TEMP_AID preference, and a reset
 * restores the host ID from APP_AID.
 */
package com.jaltabex.modules.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.mainUI.PlayUITrack;
import com.jaltabex.utils.BLTaskMgr;
import com.jaltabex.utils.LogUtils;
import com.jaltabex.utils.PreferenceUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.base.BaseActivity2;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.io.IOException;

public class DebugHomeActivity extends BaseActivity2 implements View.OnClickListener {
    private TextView gitInfoText;
    private View layAid;
    private Button updateAidButton;
    private Button resetAidButton;
    private Button enterConfigButton;
    private Button enterChannelButton;
    private CheckBox logcatCheckBox;
    private CheckBox videoCheckBox;
    private EditText newAidInput;
    private TextView currentAidText;
    private TextView versionCodeText;

    /**
     * The intent has no NEW_TASK flag, so the context passed should be an Activity.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, DebugHomeActivity.class);
        context.startActivity(it);
    }

    /**
     * Must run after setContentView, since every view is looked up by id in that layout.
     */
    private void initViews() {
        initToolbar(ModuleResources.IdRes2.toolbar, ModuleResources.IdRes2.toolbarTitle, "调试");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ModuleResources.DrawableRes2.videosdk_arrow_back_white);
        gitInfoText = findViewById(ModuleResources.IdRes2.tv_debug_info_git);
        layAid = findViewById(ModuleResources.IdRes2.lay_aid);
        logcatCheckBox = findViewById(ModuleResources.IdRes2.checkbox_debug_logcat);
        videoCheckBox = findViewById(ModuleResources.IdRes2.checkbox_debug_video);
        newAidInput = findViewById(ModuleResources.IdRes2.edit_new_aid);
        updateAidButton = findViewById(ModuleResources.IdRes2.btn_update_aid);
        resetAidButton = findViewById(ModuleResources.IdRes2.btn_reset_aid);
        currentAidText = findViewById(ModuleResources.IdRes2.tv_current_aid);
        enterConfigButton = findViewById(ModuleResources.IdRes2.btn_enter_config);
        enterChannelButton = findViewById(ModuleResources.IdRes2.btn_enter_channel);
        updateAidButton.setOnClickListener(this);
        resetAidButton.setOnClickListener(this);
        enterConfigButton.setOnClickListener(this);
        enterChannelButton.setOnClickListener(this);

        // The state is set before the listener is attached, so showing the screen does not call
        // setTrackEnabled.
        videoCheckBox.setChecked(PlayUITrack.isTrackEnabled());
        videoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PlayUITrack.setTrackEnabled(isChecked);
            }
        });


        logcatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.setEnabled(isChecked);
            }
        });
        layAid.setVisibility(View.VISIBLE);
        logcatCheckBox.setVisibility(View.VISIBLE);
        // The listener is already attached here, so this writes the current LogUtils.isEnabled()
        // value back through setEnabled.
        logcatCheckBox.setChecked(LogUtils.isEnabled());
        // A non-empty TEMP_AID means an override from this screen is stored; the label's suffix
        // reflects only that, while the ID shown always comes from the manager.
        String tempAid = PreferenceUtils.getString4("TEMP_AID", "");
        String currentAid = AppEnvironment.getManager().getAndroidId();
        if (TextUtils.isEmpty(tempAid)) {
            currentAidText.setText("当前AndroidId: " + currentAid + " (宿主aid)");
        } else {
            currentAidText.setText("当前AndroidId: " + currentAid + " (修改之后aid)");
        }

        loadGitInfo();

        versionCodeText = findViewById(ModuleResources.IdRes2.tv_version_code);
        versionCodeText.setText("debug:" + AppEnvironment.getManager().getVersionCode());
    }

    private void loadGitInfo() {
        // Reads the assets off the main thread; each file is read separately, so a missing one
        // just drops its section.
        BLTaskMgr.executeHeavy(new BLTaskMgr.NamedTask("showGitInfo") {
            @Override
            public void run() {
                final StringBuilder builder = new StringBuilder();
                try {
                    String txt = StringUtils.readStream(getAssets().open("videoapp_git.txt"));
                    builder.append("***************APP***************\n");
                    builder.append(txt.trim());
                    builder.append("\n\n------------------------\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    String txt1 = StringUtils.readStream(getAssets().open("videosdk_git.txt"));
                    builder.append("***************SDK***************\n");
                    builder.append(txt1.trim());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Views may only be touched on the main thread; if both reads failed the builder
                // is empty and the view is hidden.
                BLTaskMgr.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(builder)) {
                            gitInfoText.setVisibility(View.GONE);
                        } else {
                            gitInfoText.setVisibility(View.VISIBLE);
                            gitInfoText.setText(builder.toString());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ModuleResources.IdRes2.btn_enter_config) {
            ConfigDebugEditActivity.start(v.getContext());
        } else if (id == ModuleResources.IdRes2.btn_enter_channel) {
            ChannelDebugEditActivity.start(v.getContext());
        } else if (id == ModuleResources.IdRes2.btn_update_aid) {
            String newAid = newAidInput.getText().toString();
            if (TextUtils.isEmpty(newAid)) {
                ToastUtil.postToast("新的aid不能为空");
            } else {
                // Persisted so the override survives restarts, and applied to the manager at once
                // so the label below shows the new ID.
                PreferenceUtils.putString("TEMP_AID", newAid);
                AppEnvironment.getManager().setAndroidId(newAid);
                currentAidText.setText("当前AndroidId:" + AppEnvironment.getManager().getAndroidId() + "(修改之后aid)");
            }
        } else if (id == ModuleResources.IdRes2.btn_reset_aid) {
            // Clearing TEMP_AID marks the override as gone; the host ID is then restored from
            // APP_AID, or set to an empty string if none is stored.
            PreferenceUtils.putString("TEMP_AID", "");
            String hostAid = PreferenceUtils.getString4("APP_AID", "");
            AppEnvironment.getManager().setAndroidId(hostAid);
            currentAidText.setText("当前AndroidId:" + AppEnvironment.getManager().getAndroidId() + "(宿主aid)");
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_debug_home);
        initViews();
    }


}
