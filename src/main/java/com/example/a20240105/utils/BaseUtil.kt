/*
 * Stateless helpers for an Android UI. They hide system bars for activities, dialogs, popups and
 * windows, read screen size and density, decode bitmaps from assets and toggle a window's
 * focusability. The two width/height pairs read different sources: the resources' display metrics
 * or the default display's real size. The hideBottomUIMenu helpers only register listeners that
 * reapply immersive flags whenever system UI visibility changes. Methods that cast Context to
 * Activity throw ClassCastException for any other context.
 */
package com.example.a20240105.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Build
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.PopupWindow
import java.io.IOException

object BaseUtil {

    // 全屏
    fun setFullScreen(context: Context) {
        // API 30 and up use WindowInsetsController, and older releases fall back to the deprecated
        // systemUiVisibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = (context as Activity).window.decorView.windowInsetsController
            // With the mask LIGHT_STATUS_BARS and the value 0, that bit is cleared, so status bar
            // icons draw light.
            controller?.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
            controller?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_DEFAULT)
            // Each call replaces the previous behavior, so only SHOW_TRANSIENT_BARS_BY_SWIPE stays
            // in effect: a swipe shows the bars briefly and they hide again.
            controller?.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
            controller?.hide(WindowInsets.Type.statusBars())
            controller?.hide(WindowInsets.Type.navigationBars())
        } else {

            (context as Activity).window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                        // IMMERSIVE_STICKY keeps the bars hidden after a user swipe instead of
                        // clearing FULLSCREEN and HIDE_NAVIGATION.
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        }
    }

    // 获取屏幕宽度 包含虚拟按钮栏
    fun getScreenWidthWithVirtualButtons(_context: Context): Int {
        val dm = _context.resources.displayMetrics
        return dm.widthPixels
    }

    // 获取屏幕高度 包含虚拟按钮栏
    fun getScreenHeightWithVirtualButtons(_context: Context): Int {

        val dm = _context.resources.displayMetrics
        return dm.heightPixels

    }

    // 获取屏幕密度
    fun getScreenDensity(_context: Context): Float {

        val dm = _context.resources.displayMetrics
        return dm.density

    }

    // 获取屏幕宽度 不包含虚拟按钮栏
    fun getScreenWidthWithoutVirtualButtons(_context: Context): Int {

        val size = Point()
        // getRealSize reports the default display's full pixel size with nothing subtracted for
        // system decorations. The WindowManager comes from the application, yet the cast still
        // requires an Activity.
        val display: Display = ((_context as Activity).application
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getRealSize(size)
        return size.x
    }

    // 获取屏幕高度 不包含虚拟按钮栏
    fun getScreenHeightWithoutVirtualButtons(_context: Context): Int {
        val size = Point()
        val display: Display = ((_context as Activity).application
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        display.getRealSize(size)
        return size.y
    }

    fun getImageFromAssetFile(_context: Context, fileName: String): Bitmap {
        val am = _context.resources.assets
        var image: Bitmap? = null
        // If opening or decoding fails, image stays null and the !! below throws, so callers get
        // either a Bitmap or an exception, never null.
        try {
            val inputStream = am.open(fileName)
            image = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return image!!
    }

    fun hideBottomUIMenuForActivity(
        activity: Activity?
    ) {
        // A null activity or window makes this a silent no-op.
        if (activity == null || activity.window == null) return

        // Nothing changes at once: the flags apply only when the system reports a visibility
        // change, such as bars revealed by a swipe, and that change hides them again.
        activity.window.decorView.setOnSystemUiVisibilityChangeListener(
            View.OnSystemUiVisibilityChangeListener {

                // 自动隐藏底部虚拟按键
                activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
            })
    }

    fun hideBottomUIMenuForDialog(
        dialog: Dialog?
    ) {
        if(dialog == null || dialog.window == null) return

        // Same listener as for activities, set on the dialog's own decor view because a dialog has
        // its own window.
        dialog.window!!.decorView.setOnSystemUiVisibilityChangeListener {
            dialog.window!!.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    fun hideBottomUIMenuForPopupWindow(
        popupWindow: PopupWindow?
    ) {
        if(popupWindow == null || popupWindow.contentView == null) return

        popupWindow.contentView!!.setOnSystemUiVisibilityChangeListener {
            popupWindow.contentView!!.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    // 隐藏底部导航栏
    fun hideNavigationBar(window: Window) {
        // This hides the navigation bar at once, and the listener then reapplies the full
        // immersive set on each later change, so until the first change FULLSCREEN and sticky
        // behavior are absent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        window.decorView.setOnSystemUiVisibilityChangeListener {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * While set, the window can't take key input focus; undo it with clearNotFocusable.
     */
    fun setNotFocusable(window: Window) {
        // The mask and the value are the same bit, so only FLAG_NOT_FOCUSABLE is set and the other
        // window flags keep their values.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
    }

    fun clearNotFocusable(window: Window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

}
