/*
 * Lets the user edit a nickname in a dialog. A text watcher enables OK only for non-empty trimmed
 * input, cuts input back to 20 characters and warns on HTML tags. OK re-checks the name and blocks
 * further taps, then asks the account layer to set the nickname. Only when that returns true does
 * updateName send a profile request for sourceId. On a true result it updates the cached media
 * account and posts a UserMediaChangeEvent. setSourceId should be called before OK is pressed;
 * show clears the input each time.
 */
package com.jaltabex.modules.media;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltabex.framework.http.UnitedException;
import com.jaltabex.message.event.UserMediaChangeEvent;
import com.jaltabex.modules.ModuleResources;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.modules.account.struct.MediaAccountItem;
import com.jaltabex.modules.account.struct.MediaProfileRequest;
import com.jaltabex.struct.BaseCallback;
import com.jaltabex.utils.CommonUtils;
import com.jaltabex.utils.NetworkErrorUtils;
import com.jaltabex.utils.StringUtils;
import com.jaltabex.utils.ui.dialog.BaseDialog;
import com.jaltabex.utils.ui.helper.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ModifyNameDialog extends BaseDialog {

    /**
     * Used as both the profile request uid and the event id; it stays null if setSourceId is never
     * called.
     */
    private String sourceId;

    private TextView cancelView;
    private TextView okView;
    private EditText nameInput;

    /**
     * Shared by both buttons: okView submits, and any other view (the cancel button) just
     * dismisses.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtils.isRapidClick()) {
                return;
            }

            if (v == okView) {
                final String name = nameInput.getText().toString().trim();
                // The length is measured after trimming, using the same 20-character limit as the
                // text watcher.
                if (name.length() > 20) {
                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_toast_characters_overhead);
                } else {
                    // Checked again here because the watcher only warns about tags and leaves the
                    // text in the field.
                    if (StringUtils.containsHtmlTag(name)) {
                        ToastUtil.postToastById(ModuleResources.StringRes.videosdk_toast_invalid_character);
                    } else {

                        // Blocks repeat submits while the request is in flight. Each failure path
                        // turns clicking back on, and the success path leaves that to updateName's
                        // callbacks.
                        okView.setClickable(false);
                        AccountManager.getInstance().getUserInfo().updateNickname(name, new BaseCallback<Boolean>() {
                            @Override
                            public void onError(UnitedException e) {
                                okView.setClickable(true);
                                NetworkErrorUtils.showError(e);
                            }

                            @Override
                            public void onSuccess(Boolean success) {
                                // A null or false result is treated as the name already being
                                // taken, and the user may try again.
                                if (success != null && success.booleanValue()) {
                                    updateName(name);
                                } else {
                                    ToastUtil.showToast(ModuleResources.StringRes.videosdk_toast_nicky_name_used);
                                    okView.setClickable(true);
                                }
                            }
                        });
                    }

                }
            } else {
                dismiss();
            }
        }
    };

    public ModifyNameDialog(@NonNull Context context) {
        super(context, 0.8611111F);

        contentView = LayoutInflater.from(context).inflate(ModuleResources.LayoutRes.videosdk_modify_name_dialog, null);
        setContentView(contentView);

        cancelView = (TextView) findViewById(ModuleResources.IdRes2.tv_modify_name_cancel);
        okView = (TextView) findViewById(ModuleResources.IdRes2.tv_modify_name_ok);
        nameInput = (EditText) findViewById(ModuleResources.IdRes2.edt_modify_name_dialog_input);

        cancelView.setOnClickListener(buttonClickListener);
        okView.setOnClickListener(buttonClickListener);

        // Validation runs as the user types, so OK reflects the current input before any click.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // Empty or whitespace-only input keeps OK disabled.
                if (input.isEmpty()) {
                    okView.setEnabled(false);
                } else {
                    okView.setEnabled(true);

                    if (input.length() > 20) {
                        input = new String(input.substring(0, 20));
                        // setText re-enters afterTextChanged with the 20-character value. That
                        // nested pass skips the length branch and runs the tag check instead. The
                        // cursor is then put at the end.
                        nameInput.setText(input);
                        nameInput.setSelection(20);
                        ToastUtil.showToast(ModuleResources.StringRes.videosdk_toast_characters_overhead);
                    } else if (StringUtils.containsHtmlTag(StringUtils.toSafeString(input))){
                        ToastUtil.postToastById(ModuleResources.StringRes.videosdk_toast_invalid_character);
                    }
                }

            }
        });
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Second request of the flow; it runs only after updateNickname reported success with true.
     */
    private void updateName(final String name) {
        MediaProfileRequest mediaProfileRequest = new MediaProfileRequest();
        mediaProfileRequest.name = name;
        mediaProfileRequest.uid = sourceId;
        AccountManager.getInstance().getUserInfo().updateUserInfo(mediaProfileRequest, new BaseCallback<Boolean>() {
            @Override
            public void onError(UnitedException e) {
                NetworkErrorUtils.showError(e);
                // The dialog may already be closed when the callback arrives, so it is dismissed
                // only if still showing.
                if (isShowing()) {
                    dismiss();
                }
                okView.setClickable(true);
            }

            @Override
            public void onSuccess(Boolean success) {
                // The success toast and dismiss happen on any onSuccess. Only a true result
                // updates the cached account and notifies listeners.
                ToastUtil.showToast(ModuleResources.StringRes.videosdk_modify_suc);
                okView.setClickable(true);
                if (isShowing()) {
                    dismiss();
                }

                if (success != null && success.booleanValue()) {
                    MediaAccountItem mediaAccountItem = AccountManager.getInstance().getUserInfo().getMediaAccount();
                    if (mediaAccountItem != null) {
                        mediaAccountItem.setName(name);
                    }

                    // Carries sourceId and the new name to EventBus subscribers.
                    EventBus.getDefault().post(new UserMediaChangeEvent(sourceId).setName(name));
                }

            }
        });
    }

    @Override
    public void show() {
        // Clearing the field fires the watcher with empty input, which disables OK until the user
        // types again.
        nameInput.setText("");
        super.show();
    }
}
