/*
 * Base activity that sets up edge-to-edge window flags in onCreate and registers itself with
 * GalleryApp from onCreate until onDestroy. It also keeps the decor view's system UI flags across
 * pause and resume. Subclasses choose immersive or translucent layout by overriding
 * useImmersiveMode, and can switch dark status-bar icons with setLightStatusBar.
 */
package com.solmetro.gallery.common

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import com.solmetro.gallery.GalleryApp

open class BaseActivity : AppCompatActivity() {

    private var savedUiVisibility = 0

    /**
     * Lets content reach into the display cutout on API 28 and above, then ORs in the fullscreen
     * and sticky-immersive flags so that bits already set on the decor view are kept.
     */
    private fun applyImmersiveFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // 启用全屏模式（隐藏状态栏），并使内容延伸到状态栏和导航栏区域
        window.decorView.apply {
            systemUiVisibility = (systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    private fun applyTranslucentFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes = window.attributes.apply {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // 启用透明状态栏，并使内容延伸到状态栏区域
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Clearing the translucent flag and enabling system bar background drawing lets
            // statusBarColor take effect; the color set here is fully transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0x00000000
        }
        window.decorView.apply {
            systemUiVisibility = (systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * Sets or clears only the light-status-bar bit, 0x2000, and writes back only when the value
     * changed; for example, flags of 0x4 become 0x2004 when isLight is true.
     */
    fun setLightStatusBar(isLight: Boolean) {
        val flagLightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.run {
            val oldSystemUiVisibility = systemUiVisibility
            val newSystemUiVisibility = if (isLight) {
                oldSystemUiVisibility or flagLightStatusBar
            } else {
                oldSystemUiVisibility and flagLightStatusBar.inv()
            }
            if (newSystemUiVisibility != oldSystemUiVisibility) {
                systemUiVisibility = newSystemUiVisibility
            }
        }
    }

    /** Whether the activity hides the system bars; otherwise only the status bar is made transparent. */
    open fun useImmersiveMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (useImmersiveMode()) {
            applyImmersiveFlags()
        } else {
            applyTranslucentFlags()
        }

        GalleryApp.registerActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        GalleryApp.unregisterActivity(this)
    }

    override fun onPause() {
        super.onPause()

        // 保存状态
        savedUiVisibility = window.decorView.systemUiVisibility
    }

    override fun onResume() {
        super.onResume()

        // 恢复状态
        if (savedUiVisibility != 0) {
            // Zero is skipped, so on a resume before any onPause the flags set in onCreate stay
            // untouched.
            window.decorView.systemUiVisibility = savedUiVisibility
        }
    }
}
