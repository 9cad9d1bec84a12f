/*
 * Keeps the SurfaceTexture this view was given, so the same texture can be put back after the view
 * is detached and reattached instead of being discarded. The constructor installs an internal
 * listener. That listener records the texture when it becomes available or updates, and it
 * forwards the available, size-changed and updated callbacks to a caller-supplied listener. It
 * refuses destruction while a texture is cached. onAttachedToWindow then calls restoreSurface,
 * which reinstalls the cached texture if the view is not already using it.
 */
package com.zennora.adsdk.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.TextureView;

public class PersistentTextureView extends TextureView {

    /**
     * Last texture seen in the available or updated callback; nothing here sets it back to null,
     * so once set, the destroy callback keeps refusing destruction.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * The caller's listener is kept here because the overridden setSurfaceTextureListener stores
     * it instead of registering it; the internal listener stays the one TextureView calls.
     */
    private SurfaceTextureListener userListener;

    public PersistentTextureView(Context context) {
        super(context);
        installListener();
    }

    /**
     * Decides whether the cached texture may be handed back to the view; below API 26 only
     * nullness can be checked, so a released texture still passes there.
     */
    private static boolean isTextureUsable(SurfaceTexture texture) {
        if (Build.VERSION.SDK_INT >= 26) {
            // 在 API 26 上可调用 isReleased
            return texture != null && !texture.isReleased();
        } else {
            return texture != null;
        }
    }

    private void installListener() {
        // Calls super directly because this class's own setSurfaceTextureListener only stores a
        // user listener and would never register this one.
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceTexture = surface;
                if (userListener != null) {
                    userListener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (userListener != null) userListener.onSurfaceTextureSizeChanged(surface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // 核心思想：不真正摧毁 SurfaceTexture
                // 如果系统要销毁，返回 false（阻止系统销毁）
                // surfaceTexture 为 null 时返回 true（允许销毁）
                return surfaceTexture == null;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // Re-recording on every frame keeps the cache pointing at whichever texture is
                // currently delivering frames.
                surfaceTexture = surface;
                if (userListener != null) userListener.onSurfaceTextureUpdated(surfaceTexture);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新挂上来时：如果 TextureView 当前未使用我们缓存的 texture，则恢复
        restoreSurface();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
    }

    public void restoreSurface() {
        // The identity check skips setSurfaceTexture when the view already holds the cached
        // texture.
        if (isTextureUsable(surfaceTexture) && getSurfaceTexture() != surfaceTexture) {
            setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void setSurfaceTextureListener(SurfaceTextureListener listener) {
        // Does not call super, so every callback still passes through the internal caching
        // listener first and reaches this one only by forwarding.
        this.userListener = listener;
    }

    @Override
    public SurfaceTextureListener getSurfaceTextureListener() {
        return userListener;
    }
}
