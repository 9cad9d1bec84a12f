/*
 * FileChooser where pick, capture and reset do nothing and the callback is never invoked, so
 * callers receive no result.
 */
package com.jaltabex.environment;

import android.app.Activity;

import com.jaltabex.appInterface.FileChooser;

final class StubFileChooser implements FileChooser {
    @Override
    public void startPick(Activity activity, PickCallback callback, int requestCode) {
    }

    @Override
    public void startCapture(Activity activity, float aspect, PickCallback callback) {
    }

    @Override
    public void reset() {
    }
}
