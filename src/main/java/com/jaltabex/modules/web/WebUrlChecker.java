/*
 * Decides which URLs the browser treats as trusted, using the H5 domain and scheme whitelists from
 * ConfigController.
 */
package com.jaltabex.modules.web;

import android.text.TextUtils;

import com.jaltabex.framework.config.ConfigController;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class WebUrlChecker {


    /**
     * Accepts asset file URLs without "..", otherwise only http or https URLs whose host equals a
     * whitelisted domain or ends with a dot plus it. For domain example.com, a.example.com passes
     * but badexample.com fails; unparseable URLs fail.
     */
    public static boolean isTrustedUrl(String url) {

        if (url.startsWith("file:///android_asset/") && !url.contains("..")) {
            return true;
        }

        if (!url.startsWith("http://") && !(url.startsWith("https://"))) {
            return false;
        }

        List<String> domainList = ConfigController.getInstance().getH5Whitelist();

        URI uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (uri == null) {
            return false;
        }

        String urlHost = uri.getHost();
        for (String domain : domainList) {
            if (!TextUtils.isEmpty(urlHost)
                    && (urlHost.endsWith("." + domain) || urlHost.equals(domain))) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when the URL starts with any whitelisted scheme followed by "://"; empty URLs are
     * false.
     */
    public static boolean isCustomScheme(String url) {

        if(TextUtils.isEmpty(url)){
            return false;
        }

        List<String> schemeList = ConfigController.getInstance().getSchemeWhitelist();
        for(String scheme : schemeList){
            if (!TextUtils.isEmpty(url) && (url.startsWith(scheme+"://"))) {
                return true;
            }
        }
        return false;
    }
}
