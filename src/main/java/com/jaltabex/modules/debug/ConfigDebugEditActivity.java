/*
 * A debug screen for viewing and overriding the app's switch configuration as JSON text. When it
 * opens, it shows either the stored debug config or the online config loaded for the switch keys.
 * buildJsonText renders either one as a key-sorted object with one entry per line. The buttons
 * clear the override, so an empty custom config becomes active, reset to the online config, apply
 * the edited text as custom config, or copy the text to the clipboard. DebugConfigStore holds both
 * the saved text and the flag that picks which source is active.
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

import com.google.gson.Gson;
import com.jaltabex.framework.config.ConfigController;
import com.jaltabex.framework.config.ConfigKeys;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.utils.ClipboardUtil;
import com.jaltabex.utils.ui.base.BaseActivity3;
import com.jaltabex.utils.ui.helper.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class ConfigDebugEditActivity  extends BaseActivity3 implements View.OnClickListener{

    private TextView configSourceView;
    private EditText configInput;
    private Button clearButton;
    private Button resetButton;
    private Button usingButton;
    private Button copyButton;

    public static void start(Context context){
        Intent intent = new Intent(context,ConfigDebugEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ModuleResources.LayoutRes.videosdk_activity_config_debug_edit);
        initViews();
    }

    private void initViews(){
        configSourceView = findViewById(ModuleResources.IdRes2.tv_config_from);
        clearButton = findViewById(ModuleResources.IdRes2.btn_clear);
        copyButton = findViewById(ModuleResources.IdRes2.btn_copy);
        resetButton = findViewById(ModuleResources.IdRes2.btn_reset);
        usingButton = findViewById(ModuleResources.IdRes2.btn_using);
        configInput = findViewById(ModuleResources.IdRes2.et_debug_config);

        clearButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        usingButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);

        // The stored flag decides which config is shown and which label text is used.
        if (DebugConfigStore.isUsingDebugConfig()){
            Map<String, String> currentDebugConfig = DebugConfigStore.getDebugConfig();
            configInput.setText(buildJsonText(currentDebugConfig));
            configSourceView.setText("正在使用自定义配置");
        }else{
            // Loads the switch keys before reading the net config, the same order resetToOnline
            // uses.
            ConfigController.getInstance().loadConfigKeys(ConfigKeys.getSwitchKeys());
            Map<String, String> currentOnlineConfig = ConfigController.getInstance().getNetConfig();
            configInput.setText(buildJsonText(currentOnlineConfig));
            configSourceView.setText("正在使用线上配置");
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each of the four buttons by view id; any other id does nothing.
        if (v.getId()==ModuleResources.IdRes2.btn_clear){
            clearConfig();
        }else if (v.getId()==ModuleResources.IdRes2.btn_reset){
            resetToOnline();
        }else if (v.getId()==ModuleResources.IdRes2.btn_using){
            applyCustomConfig(configInput.getText().toString());
        }else if (v.getId()==ModuleResources.IdRes2.btn_copy){
            ClipboardUtil.writeClipboard(configInput.getText().toString());
            ToastUtil.postToast("复制成功");
        }
    }


    /**
     * Saves an empty config and turns the flag on, so an empty custom config is what is in use;
     * the save result is ignored here.
     */
    private void clearConfig(){
        configSourceView.setText("正在使用自定义配置");
        configInput.setText("");
        DebugConfigStore.saveDebugConfig("");
        DebugConfigStore.setUsingDebugConfig(true);
    }

    /**
     * The online snapshot is also saved as the debug text, but the flag is set off, so it is not
     * used as an override.
     */
    private void resetToOnline(){
        ConfigController.getInstance().loadConfigKeys(ConfigKeys.getSwitchKeys());
        Map<String, String> currentOnlineConfig = ConfigController.getInstance().getNetConfig();
        Gson gson = new Gson();
        configInput.setText(buildJsonText(currentOnlineConfig));
        DebugConfigStore.saveDebugConfig(gson.toJson(currentOnlineConfig));
        DebugConfigStore.setUsingDebugConfig(false);
        configSourceView.setText("正在使用线上配置");
    }

    private void applyCustomConfig(String inputConfig){
        // The flag and label change only when the save succeeds; otherwise the toast reports
        // non-JSON input and the previous source stays active.
        boolean status = DebugConfigStore.saveDebugConfig(inputConfig);
        if (status){
            DebugConfigStore.setUsingDebugConfig(true);
            configSourceView.setText("正在使用自定义配置");
        }else{
            ToastUtil.postToast("配置内容格式有误，非json格式");
        }

    }

    /**
     * Builds a readable JSON object with keys in sorted order and every value written as a quoted
     * string. For example, a map with key a and value x"y gives {, then "a":"x\"y", then }. An
     * empty map gives an opening and closing brace with a blank line between them.
     */
    private String buildJsonText(Map<String, String> jsonMap) {
        ArrayList<String> keys = new ArrayList<>(jsonMap.keySet());
        Collections.sort(keys);
        ArrayList<String> jsonKeys = new ArrayList<>();
        // The wildcard view lets the value be checked for types other than String.
        Map<String, ?> values = jsonMap;
        for (String key : keys) {
            Object value = values.get(key);
            // Strings are used as they are, null becomes an empty string, and any other value is
            // serialized with Gson before being quoted.
            String text = value instanceof String ? (String) value : value == null ? "" : new Gson().toJson(value);
            jsonKeys.add("\"" + key + "\":\"" + text.replaceAll("\"", "\\\\\"") + "\"");
        }
        // Joins the entries with a comma and a newline, inside braces on their own lines.
        return "{\n" + TextUtils.join(",\n", jsonKeys) + "\n}";
    }
}
