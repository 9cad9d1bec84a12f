/*
 * A debug screen that shows the scene service's channel and the current channel id, and lets the
 * user override or reset the channel. Confirming a non-empty input saves it through
 * DebugChannelPrefs, sets it on the environment manager right away and updates the label. Reset
 * removes the saved value and falls back to the scene service's channel. Both actions show a toast
 * saying a cold start of the app is needed for the change to take effect.
 */
package com.jaltabex.modules.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.environment.AppEnvironment;
import com.jaltabex.environment.ServiceProvider;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.utils.ui.helper.ToastUtil;

public class ChannelDebugEditActivity extends BaseActivity3 {

    private TextView originalChannelView;
    private TextView currentChannelView;
    private EditText debugChannelInput;
    private Button sureButton;
    private Button resetButton;

    /**
     * Launches this screen with a plain intent from the given context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,ChannelDebugEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_channel_debug_edit);
        initViews();
    }

    private void initViews(){
        originalChannelView = findViewById(ModuleResources.IdRes2.tv_original_channel);
        currentChannelView = findViewById(ModuleResources.IdRes2.tv_current_channel);
        debugChannelInput = findViewById(ModuleResources.IdRes2.et_debug_channel);
        sureButton = findViewById(ModuleResources.IdRes2.btn_sure);
        resetButton = findViewById(ModuleResources.IdRes2.btn_reset);

        // The top label shows the scene service's channel, the next shows the manager's current
        // one, and the input hint repeats the current one so an empty field still shows what is
        // active.
        originalChannelView.setText(ServiceProvider.provideSceneService().getChannel());
        currentChannelView.setText(AppEnvironment.getManager().getChannelId());
        debugChannelInput.setHint(AppEnvironment.getManager().getChannelId());

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String toast;
                String channel = debugChannelInput.getText().toString();
                // Empty input is refused with a toast, and nothing is saved or changed.
                if (TextUtils.isEmpty(channel)){
                    toast = "新的渠道不能为空";
                }else{
                    // Saves the channel first, then applies it in memory, then updates the label.
                    DebugChannelPrefs.saveChannel(getApplicationContext(),channel);
                    AppEnvironment.getManager().setChannelId(channel);
                    currentChannelView.setText(channel);
                    toast = "设置成功，需要冷启动APP，保证其生效";
                }
                ToastUtil.postToast(toast);
            }
        });

        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved override is removed even when the scene service is missing; the
                // manager, label and hint change only when the service is present.
                DebugChannelPrefs.removeChannel(getApplicationContext());
                if (ServiceProvider.provideSceneService() != null){
                    String channel = ServiceProvider.provideSceneService().getChannel();
                    AppEnvironment.getManager().setChannelId(channel);
                    currentChannelView.setText(channel);
                    debugChannelInput.setHint(channel);
                }
                // This toast is shown whether or not the fallback channel could be applied.
                ToastUtil.postToast("重置成功，需要冷启动APP，保证其生效");
            }
        });

    }
}
