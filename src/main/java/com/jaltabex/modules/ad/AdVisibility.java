package com.jaltabex.modules.ad;

public class AdVisibility {

    public boolean enabled;

    public AdVisibility(boolean enabled) {
        this.enabled = enabled;
    }
}
