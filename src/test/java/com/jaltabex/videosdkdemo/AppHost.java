package com.jaltabex.videosdkdemo;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaltabex.modules.account.AccountManager;
import com.jaltabex.utils.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.ads.AdServerStub;
import stub.auth.AuthStub;
import stub.data.DataStub;
import stub.sec.SecStub;
import stub.server.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric the way a phone starts it: the manifest's Application, the launcher
 * activity or the activity a link resolves to, the activities that these start in turn, with the
 * server stand-ins on this machine (system property stub.url).
 */
public final class AppHost {
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppHost() {
        // Frames run only as settle() moves the clock, so endless animations can't hold up setup.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        try {
            Backend.install();
            AdServerStub.install();
            DataStub.install();
            SecStub.install();
            AuthStub.install();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        installProviders();
    }

    /** Creates the manifest's content providers, as the system does when the process starts. */
    @SuppressWarnings("unchecked")
    private static void installProviders() {
        try {
            PackageInfo info = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
            for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
                ContentProviderClient client = app().getContentResolver().acquireContentProviderClient(provider.authority);
                if (client == null) {
                    Robolectric.setupContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name), provider.authority);
                } else {
                    client.close();
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in user's session as an earlier run stored it (token, expiry, union id). */
    public static void signedIn(JsonObject user, long expiresIn) {
        AccountManager.getInstance().logout();
        AccountManager.getInstance().setToken(user.get("token").getAsString());
        AccountManager.getInstance().setExpireTime(System.currentTimeMillis() + expiresIn);
        PreferenceUtils.putString("KEY_VIDEO_SDK_UNION_ID", user.get("unionId").getAsString());
    }

    /** The launcher activity, or the one that the link's VIEW intent resolves to. */
    public Activity launch(String link) {
        Intent intent;
        if (link == null || link.isEmpty()) {
            intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("no activity for " + link);
            }
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run until the condition holds, for at most the given time. */
    public void settleUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(100);
        }
    }

    /** Lets the main looper, timers and background work run for about the given time, on the app's clock too. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long ran = 0;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ran += 100;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end || ran < millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts each activity that the running ones asked for, settling in between. */
    public Activity follow(long millis) {
        settle(millis);
        Intent next;
        while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                ResolveInfo info = app().getPackageManager().resolveActivity(next, 0);
                if (info == null) {
                    continue;
                }
                next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            }
            start(next);
            settle(millis);
        }
        return top();
    }

    /** The newest activity that is not finishing. */
    public Activity top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return controllers.isEmpty() ? null : controllers.get(controllers.size() - 1).get();
    }

    /** The dialog on top, when one shows. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The root view that the user sees: a showing dialog's, else the activity's. */
    public static View screen(Activity activity) {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The text that shows on screen in a view tree, a line per text view. */
    public static String visibleText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Once laid out, a view that lies off screen (another page of a pager) doesn't show.
        if (view instanceof TextView && (!view.isLaidOut() || view.getGlobalVisibleRect(new Rect()))) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws what the user sees into a PNG file (Robolectric's native graphics): the activity's
     * window, and a showing dialog's window over it, dimmed behind and centred.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        int width = 720;
        int height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            View top = dialog.getWindow().getDecorView();
            top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.save();
            canvas.translate((width - top.getMeasuredWidth()) / 2f, (height - top.getMeasuredHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
