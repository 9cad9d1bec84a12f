package com.solmetro.gallery;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltabex.appInterface.FileChooser;
import com.jaltabex.framework.FrameworkJobsTest;
import com.jaltabex.framework.permission.PermissionJobsTest;
import com.jaltabex.modules.mediapicker.MediaPicker;
import com.jaltabex.videosdkdemo.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchGalleryTest {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        AppHost host = FrameworkJobsTest.startApp();
        MediaStoreRows.install();
        MediaStoreRows.image("/sdcard/DCIM/Camera/a.jpg", "image/jpeg", 1000, 100, 100, 10);
        MediaStoreRows.image("/sdcard/DCIM/Camera/b.png", "image/png", 1000, 100, 100, 20);
        MediaStoreRows.image("/sdcard/Pictures/c.gif", "image/gif", 1000, 100, 100, 30);
        shadowOf(AppHost.app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        Activity activity = host.start(new android.content.Intent(AppHost.app(), PermissionJobsTest.HostActivity.class));
        final Object[] got = new Object[1];
        MediaPicker.getInstance().selectMedia(activity, 0, 1.0f, new FileChooser.PickCallback() {
            public void onUriPicked(Uri uri) { got[0] = uri; }
            public void onPathPicked(String p) { got[0] = p; }
        });
        Activity top = host.follow(500);
        System.out.println("TOP " + top);
        System.out.println("TEXT " + AppHost.visibleText(top.getWindow().getDecorView()));
        RecyclerView rv = top.findViewById(GalleryResources.IdRes2.picker_recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        rv.getChildAt(0).findViewById(GalleryResources.IdRes2.iv_cover).performClick();
        host.follow(300);
        System.out.println("GOT " + got[0]);
        AppHost.screenshot(top, new java.io.File("target/gallery-picker.png"));
    }
}
