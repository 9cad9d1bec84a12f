/*
 * Extends AdOption, adding a link URL, a deep link URL and a button label to its name, weight and
 * sort index.
 */
package com.zennora.adsdk.item;

public class AdLinkTarget extends AdOption {
    private String linkUrl;
    private String deepLinkUrl;
    private String buttonLabel;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }
}
