/*
 * Tests for WelcomeActivity: launching as a launcher would, the privacy consent, the start-up
 * animations and the menu dialogs. Consent is the boolean isAgreePrivacy in the private
 * preferences file protect1. agreePrivacy writes it before launch, and agreed reads it back,
 * defaulting to false. launchApp and agreePrivacy are top-level so the game and data tests can
 * start the app past the dialog as well.
 */
package com.example.a20240105.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.a20240105.R
import com.example.a20240105.datas.BaseData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts the app as a launcher does: the activity that the manifest names for MAIN / LAUNCHER. */
fun launchApp(): WelcomeActivity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    // The class comes from the manifest's MAIN/LAUNCHER entry, so the test follows the real
    // launcher entry; a class other than WelcomeActivity throws ClassCastException when the result
    // is returned.
    val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(name) as Class<WelcomeActivity>
    return Robolectric.buildActivity(type, intent.setClassName(app, name)).setup().get()
}

/** Stores the consent as the privacy dialog does, so that the app starts past it. */
fun agreePrivacy() {
    // commit writes synchronously, so the value is stored before any activity reads it.
    RuntimeEnvironment.getApplication().getSharedPreferences("protect1", Context.MODE_PRIVATE)
        .edit().putBoolean("isAgreePrivacy", true).commit()
}

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private fun agreed() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("protect1", Context.MODE_PRIVATE).getBoolean("isAgreePrivacy", false)

    @Test
    fun launcherOpensTheWelcomeScreen() {
        agreePrivacy()
        // Frames then come only as the test moves the clock, so the animations can be watched.
        ShadowChoreographer.setPaused(true)
        val activity = launchApp()
        val logo = activity.findViewById<ImageView>(R.id.iv_1)
        val start = activity.findViewById<Button>(R.id.btn_1)
        val title = activity.findViewById<TextView>(R.id.tv_1)
        assertEquals("开 始 游 戏", start.text.toString())
        assertEquals(activity.getColor(R.color.orangered), start.currentTextColor)
        assertNotEquals(Typeface.DEFAULT, start.typeface)
        assertNotEquals(Typeface.DEFAULT, title.typeface)
        // Creating the activity stores it in BaseData and fills in both pairs of screen sizes.
        assertSame(activity, BaseData.mContext)
        assertTrue(BaseData.mWidthWithoutVirtualButtons > 0 && BaseData.mHeightWithoutVirtualButtons > 0)
        assertTrue(BaseData.mWidthWithVirtualButtons > 0 && BaseData.mHeightWithVirtualButtons > 0)
        // The first frame starts both animations. Half a blink later the start button is bright
        // while the logo has barely begun to fade in.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // At 908 ms the start button is near fully visible.
        ShadowLooper.idleMainLooper(888, TimeUnit.MILLISECONDS)
        assertTrue(start.alpha > 0.9f)
        assertTrue(logo.alpha in 0.01f..0.2f)
        // At 1797 ms the start button is near fully transparent.
        ShadowLooper.idleMainLooper(889, TimeUnit.MILLISECONDS)
        assertTrue(start.alpha < 0.1f)
        // By 3797 ms the logo is fully shown.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals(1f, logo.alpha)
        val menu = listOf(R.id.btn_privacy, R.id.btn_lyt, R.id.btn_help)
            .map { activity.findViewById<Button>(it).text }
        // Only printed for the log; nothing is checked here.
        println("Welcome screen is up: ${activity.javaClass.simpleName} \"${title.text}\" [${start.text}] $menu")
    }

    @Test
    fun firstLaunchAsksForPrivacyAndAgreeingIsRemembered() {
        // No stored consent, so the dialog must appear.
        launchApp()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Not cancelable, so the user must pick a button.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<Button>(R.id.btn_privacy).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(agreed())
        // After reset, a null result proves that the second launch showed no dialog.
        ShadowAlertDialog.reset()
        launchApp()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun refusingPrivacyClosesTheApp() {
        val activity = launchApp()
        // Refusing finishes the activity and stores no consent.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.btn_privacy_not).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(agreed())
    }

    @Test
    fun privacyButtonStoresConsentWhereOnCreateReadsIt() {
        val activity = launchApp()
        val first = ShadowAlertDialog.getLatestAlertDialog()
        // The privacy menu button opens a new dialog of the same kind.
        activity.findViewById<Button>(R.id.btn_privacy).performClick()
        val again = ShadowAlertDialog.getLatestAlertDialog()
        assertNotSame(first, again)
        assertFalse(shadowOf(again).isCancelable)
        again.findViewById<Button>(R.id.btn_privacy).performClick()
        assertFalse(again.isShowing)
        assertTrue(agreed())
    }

    @Test
    fun infoAndHelpDialogsOpenAndCanBeCancelled() {
        agreePrivacy()
        val activity = launchApp()
        // Each button is paired with text that its dialog must contain.
        for ((button, words) in listOf(R.id.btn_lyt to "关于游戏", R.id.btn_help to "返回键")) {
            activity.findViewById<Button>(button).performClick()
            val dialog: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
            assertTrue(dialog.isShowing)
            assertTrue((shadowOf(dialog).view as TextView).text.contains(words))
            // Unlike the privacy dialog, these dialogs can be cancelled.
            assertTrue(shadowOf(dialog).isCancelable)
            dialog.cancel()
            assertFalse(dialog.isShowing)
        }
    }
}
