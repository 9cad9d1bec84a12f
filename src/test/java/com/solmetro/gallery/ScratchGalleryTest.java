package com.solmetro.gallery;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.jaltabex.editor.GalleryEditorHelper;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.shadows.ShadowMp4MetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMp4MetadataRetriever.class)
public class ScratchGalleryTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppHost host = new AppHost();
        com.jaltabex.utils.PreferenceUtils.putBoolean(AppHost.app(), AppHost.app().getPackageName(), "user_protocol_choose", true);
        AppHost.app().onCreate();
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        String id = stub.server.Backend.store().newId();
        user.addProperty("uid", "u" + id); user.addProperty("unionId", "un" + id); user.addProperty("token", "token-g" + id);
        user.addProperty("phone", "1390000" + id); user.addProperty("wid", "w" + id); user.addProperty("mediaId", "mg" + id);
        user.addProperty("name", "G " + id); user.addProperty("expireTime", System.currentTimeMillis() + 86400000L * 30);
        stub.server.Backend.store().insert("users", user);
        com.google.gson.JsonObject media = new com.google.gson.JsonObject();
        media.addProperty("mediaId", "mg" + id); media.addProperty("uid", "u" + id); media.addProperty("name", "Gallery " + id);
        media.addProperty("head", ""); media.addProperty("bg", ""); media.addProperty("desc", ""); media.addProperty("sex", ""); media.addProperty("city", ""); media.addProperty("stateOk", true);
        stub.server.Backend.store().insert("media", media);
        com.jaltabex.modules.account.AccountManager.getInstance().setToken("token-g" + id);
        com.jaltabex.modules.account.AccountManager.getInstance().setExpireTime(System.currentTimeMillis() + 86400000L * 30);
        com.jaltabex.utils.PreferenceUtils.putString("KEY_VIDEO_SDK_UNION_ID", "un" + id);
        com.jaltabex.modules.account.AccountManager.getInstance().getUserInfo().pullMediaAccount(null);
        host.settle(1500);
        System.out.println("MEDIA " + com.jaltabex.modules.account.AccountManager.getInstance().getUserInfo().getUid());
        Activity activity = host.start(new android.content.Intent(AppHost.app(), HostActivity.class));
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File clip = Mp4Files.write(new File(dir, "clip.mp4"), 10000, 720, 1280, 0, true, 300000);
        System.out.println("CLIP " + clip + " " + clip.length());
        GalleryEditorHelper.setDraftListener(new com.jaltabex.editor.VideoDraftPublisher(activity, ""));
        GalleryEditorHelper.openEditor(activity, Uri.fromFile(clip));
        Activity top = host.follow(1000);
        System.out.println("TOP " + top);
        System.out.println("TEXT " + AppHost.visibleText(top.getWindow().getDecorView()));
        System.out.println("TOAST " + ShadowToast.getLatestToast());
        top.findViewById(R.id.btn_next).performClick();
        host.follow(1000);
        System.out.println("TOP2 " + host.top());
        Activity pubAct = host.top();
        System.out.println("TEXT2 " + AppHost.visibleText(pubAct.getWindow().getDecorView()));
        ((android.widget.EditText) pubAct.findViewById(com.jaltabex.modules.ModuleResources.IdRes2.gallery_publish_title)).setText("My gallery clip");
        pubAct.findViewById(com.jaltabex.modules.ModuleResources.IdRes2.gallery_publish_cover_layout).performClick();
        Activity cover = host.follow(3000);
        System.out.println("COVER " + cover + " " + AppHost.visibleText(cover.getWindow().getDecorView()));
        cover.findViewById(com.jaltabex.modules.ModuleResources.IdRes2.saveText).performClick();
        host.settle(2000);
        System.out.println("COVERDONE " + cover.isFinishing());
        pubAct.findViewById(com.jaltabex.modules.ModuleResources.IdRes2.gallery_publish_button).performClick();
        host.settle(300);
        android.widget.PopupWindow pw = org.robolectric.shadows.ShadowPopupWindow.class != null ? null : null;
        System.out.println("POPUPTEXT " + AppHost.visibleText(pubAct.getWindow().getDecorView()));
        host.settle(4000);
        System.out.println("TEXT3 " + AppHost.visibleText(pubAct.getWindow().getDecorView()) + " finishing=" + pubAct.isFinishing());
        for (com.google.gson.JsonObject v : stub.server.Backend.store().where("videos", "mediaId", "mg" + id)) System.out.println("VIDEO " + v);
        File pub = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "videos");
        System.out.println("PUB " + java.util.Arrays.toString(pub.list()));
    }
}
