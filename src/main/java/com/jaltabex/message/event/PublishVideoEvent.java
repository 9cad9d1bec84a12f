/*
 * Carries an isInRootActivity flag, false by default; @Keep shields the class from code shrinking.
 */
package com.jaltabex.message.event;

import android.support.annotation.Keep;

@Keep
public class PublishVideoEvent {
    public boolean isInRootActivity;
    public PublishVideoEvent() {

    }

    public PublishVideoEvent(boolean isInRootActivity) {
        this.isInRootActivity = isInRootActivity;
    }
}
