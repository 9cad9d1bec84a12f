/*
 * Shows a bottom card with two text fields and a submit button, labelled and validated from the
 * first two items of the ad group. Typing in either field notifies the parent layout's interaction
 * listener and reports action 8 once per card. Pressing the button reports action 9, then either
 * rejects the input with a toast and a one-time action 11, or sends the encrypted entries to the
 * deep link on a pool thread. That thread reports action 10 or 11 according to the request result.
 * initViews must run before setupViews and the listeners, since they use the views it finds.
 */
package com.zennora.adsdk.view.video.adx;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zennora.adsdk.AdSdkResources;
import com.zennora.adsdk.executor.ExecutorPool;
import com.zennora.adsdk.net.HttpGetRequest;
import com.zennora.adsdk.item.AdAbsItem;
import com.zennora.adsdk.item.AdDetail;
import com.zennora.adsdk.item.AdMaterial;
import com.zennora.adsdk.security.AdUrlUtils;
import com.zennora.adsdk.view.BaseAdView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BottomFormAdView extends SlideAdCard {

    /**
     * Set on the first reported edit, so action 8 goes out at most once per card instance however
     * many keystrokes follow.
     */
    private boolean clickReported;
    /**
     * Guards only the validation-failure report of action 11; the background task's failure
     * reports neither check nor set it.
     */
    private boolean errorReported;

    private TextView titleText;
    private TextView titleSmallText;
    private Button actionButton;

    private View closeView;
    private EditText nameInput;
    private EditText phoneInput;

    private TextView nameLabel;
    private TextView phoneLabel;

    private final String placeholder = "";

    public BottomFormAdView(Context context, BaseAdView.MainHandler handler,
                            AdDetail data, AdAbsItem info, WkVideoAdxNewLayout parent) {
        super(context, handler, data, info, parent);
    }

    /**
     * Returns true when the ad-group item at index is not flagged required or the field holds
     * text. A missing input view, group, item list or item at that index, or any exception, yields
     * false. For example, with a one-item list index 1 fails, so the second field blocks every
     * submission.
     */
    private boolean isInputValid(int index, EditText inputView) {
        try {
            if (inputView != null && videoInfo.getAdGroup() != null
                    && videoInfo.getAdGroup().getItems() != null
                    && videoInfo.getAdGroup().getItems().size() > index
            ) {
                AdMaterial material = videoInfo.getAdGroup().getItems().get(index);
                // "1" 表示必填项，必填时输入不能为空
                return !"1".equals(material.getImageUrl())
                        || !TextUtils.isEmpty(inputView.getText().toString());
            }
            // 如果为空，认为不满足要求，返回false
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Called from onTextChanged on every edit, so the parent listener's onAdClick fires on each
     * keystroke (and again from beforeTextChanged), while the landing-url report below is limited
     * by clickReported.
     */
    private void reportInteraction(View view) {
        hideDrawView();
        if (parentLayout.getOnInteractionListener() != null) {
            parentLayout.getOnInteractionListener().onAdClick(view, 0);
        }

        if (!clickReported && videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
            clickReported = true;
            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 8);
        }
    }

    /**
     * Validates both fields, then either shows an error toast naming the two labels or queues the
     * submission and shows a success toast.
     */
    private void submitForm(View view) {
        // Action 9 is reported before validation, so rejected presses are counted too.
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 9);
        }

        Context trueContext;
        String toastText;
        // A null field or a failed check on either index routes to the error toast; the labels
        // come from the item titles set in setupViews.
        if (nameInput == null || phoneInput == null
                || !isInputValid(0, nameInput) || !isInputValid(1, phoneInput)) {
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl()) && !errorReported) {
                errorReported = true;
                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 11);
            }

            trueContext = context;
            toastText = "请输入正确的" + nameLabel.getText() + "和" + phoneLabel.getText();
        } else {
            // With no group, item list or deep link there is nothing to send, so the method
            // returns without a toast or listener call.
            if (videoInfo == null || videoInfo.getAdGroup() == null || videoInfo.getAdGroup().getItems() == null
                    || TextUtils.isEmpty(videoInfo.getDeepLink())
            ) {
                return;
            }

            // The network request runs off the calling thread; the success toast below is shown as
            // soon as the task is queued, before the request's result is known.
            ExecutorPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    List<AdMaterial> materials = videoInfo.getAdGroup().getItems();
                    String sku = videoInfo.getSku();

                    try {
                        String aes;
                        // Builds an object with form set to the sku and detail as an array of
                        // key/value pairs, one per item up to two, each key being that item's icon
                        // url and each value the matching field's text.
                        JSONObject object = new JSONObject();
                        object.put("form", sku);

                        JSONArray array = new JSONArray();
                        if (materials.size() > 0) {
                            JSONObject o = new JSONObject();
                            o.put("key", materials.get(0).getIconUrl());
                            o.put("value", nameInput.getText().toString());
                            array.put(o);
                        }

                        if (materials.size() > 1) {
                            JSONObject o = new JSONObject();
                            o.put("key", materials.get(1).getIconUrl());
                            o.put("value", phoneInput.getText().toString());
                            array.put(o);
                        }

                        object.put("detail", array);
                        // The whole JSON string is encrypted and sent as the cu query parameter.
                        aes = AdUrlUtils.encryptAes(object.toString());

                        String deepLinkUrl = videoInfo.getDeepLink();
                        // Appends with & when the link already has a query, else starts one: a
                        // link ending in ?a=1 becomes ?a=1&cu=..., and one without ? gets ?cu=...
                        // added.
                        if (deepLinkUrl.contains("?")) {
                            deepLinkUrl = deepLinkUrl + "&cu=" + aes;
                        } else {
                            deepLinkUrl = deepLinkUrl + "?cu=" + aes;
                        }

                        // A true result reports action 10; false, or any exception while building,
                        // encrypting or sending, reports action 11.
                        boolean result = new HttpGetRequest(deepLinkUrl).execute();
                        if (result) {
                            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 10);
                            }
                        } else {
                            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                                AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 11);
                            }
                        }
                    } catch (Exception e) {
                        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getLandingUrl())) {
                            AdUrlUtils.reportAction(videoInfo.getLandingUrl(), 11);
                        }
                    }
                }
            });

            // The parent is told of the click only for an accepted submission; rejected input goes
            // straight to the toast.
            if (parentLayout.getOnInteractionListener() != null) {
                parentLayout.getOnInteractionListener().onAdClick(view, 0);
            }
            toggleCard();
            trueContext = context;
            toastText = "提交成功";
        }

        Toast.makeText(trueContext, toastText, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void setupViews() {
        // Fills the title, subtitle, button text and both field labels from the ad, using the
        // views found in initViews.
        super.setupViews();
        if (adData == null || cardView == null || videoInfo == null) {
            return;
        }

        titleText.setText(videoInfo.getPrice());
        titleSmallText.setText(videoInfo.getShopUrl());

        // Labels come from the titles of items 0 and 1; a list with fewer items leaves the missing
        // label as inflated.
        if (videoInfo.getAdGroup() != null) {
            actionButton.setText(videoInfo.getAdGroup().getGroupName());

            List<AdMaterial> materials = videoInfo.getAdGroup().getItems();
            if (materials != null) {
                if (materials.size() > 0) {
                    AdMaterial material = materials.get(0);
                    nameLabel.setText(material.getTitle());
                }

                if (materials.size() > 1) {
                    AdMaterial material = materials.get(1);
                    phoneLabel.setText(material.getTitle());
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflates the form card without attaching it, keeps it GONE, adds it to contentView, then
        // wires the close, submit and text listeners.
        cardView = LayoutInflater.from(context).inflate(AdSdkResources.LayoutRes.layout_video_bottom_cp_biaodan, null, false);
        if (cardView == null) {
            return;
        }

        titleText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_title_biaodan);
        titleSmallText = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_title_small_biaodan);
        actionButton = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_biaodan_bt);
        nameInput = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_biaodan_text_1);
        nameLabel = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_biaodan_title_1);
        phoneInput = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_biaodan_text_2);
        phoneLabel = cardView.findViewById(AdSdkResources.IdRes2.video_bottom_cp_wx_biaodan_title_2);
        closeView = cardView.findViewById(AdSdkResources.IdRes2.second_ad_close_new);
        cardView.setVisibility(View.GONE);
        // contentView must be a RelativeLayout for this cast; when it is null the card is never
        // added to the hierarchy.
        if (contentView != null) {
            RelativeLayout layout = (RelativeLayout) contentView;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(cardView, layoutParams);
        }

        // The close view is handled by this card's own onClick.
        closeView.setOnClickListener(this);
        // submitForm runs first, then hideDrawView, whichever path submitForm took.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm(v);
                hideDrawView();
            }
        });

        // beforeTextChanged notifies the listener with the field as the clicked view, and
        // onTextChanged goes through reportInteraction, so one edit produces two onAdClick calls.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                hideDrawView();
                if (parentLayout.getOnInteractionListener() != null) {
                    parentLayout.getOnInteractionListener().onAdClick(nameInput, 0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportInteraction(nameInput);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same wiring as the name field, with the phone field as the reported view.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                hideDrawView();
                if (parentLayout.getOnInteractionListener() != null) {
                    parentLayout.getOnInteractionListener().onAdClick(phoneInput, 0);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                reportInteraction(phoneInput);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 拦截卡片上的点击，避免传到下层视图
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
