package com.jaltabex.modules.account.request;

import com.jaltabex.modules.account.upload.UploadManager;

/**
 * The account requests' view of the app's upload state (kept by UploadManager).
 */
public class AccountRequestHelper {
    private static final AccountRequestHelper instance = new AccountRequestHelper();

    private AccountRequestHelper() {
    }

    public static AccountRequestHelper getInstance() {
        return instance;
    }

    public boolean isUploading() {
        return UploadManager.getInstance().isUploading();
    }
}
