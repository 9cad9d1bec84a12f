package com.zennora.adsdk;

import android.support.v4.content.FileProvider;

/**
 * The ad SDK's own FileProvider (authority "&lt;package&gt;.WifiAdFileProvider"), through which
 * downloaded apks are handed to the installer. A separate class keeps it apart from the app's
 * FileProvider in the manifest.
 */
public class WifiAdFileProvider extends FileProvider {
}
