/*
 * Declares a chooser that either captures with a length limit or picks by an int type, and reports
 * the result as a Uri or a path through PickCallback.
 */
package com.jaltabex.appInterface;

import android.app.Activity;
import android.net.Uri;

public interface FileChooser {
    void startCapture(Activity activity, float maxLength, PickCallback callback);

    void startPick(Activity activity, PickCallback callback, int type);

    void reset();

    interface PickCallback {
        void onUriPicked(Uri uri);

        void onPathPicked(String path);
    }
}
