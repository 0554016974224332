/*
 * Shows the start screen and its dialogs. onCreate first stores screen sizes and this activity in
 * BaseData, which the fonts and dialog sizing read later. If the stored privacy flag is not set,
 * it shows the privacy dialog. init then fades in the image, sets the button fonts, starts the
 * blinking button and wires the start, privacy, about and help buttons. onStop pauses the blink
 * animation and onStart resumes it.
 */
package com.example.a20240105.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.a20240105.R
import com.example.a20240105.datas.BaseData
import com.example.a20240105.utils.BaseUtil

class WelcomeActivity : AppCompatActivity() {
    private lateinit var iv1: ImageView
    private lateinit var btn1: Button
    private lateinit var tv1: TextView
    private lateinit var blinkAnimator: ValueAnimator
    /**
     * Must run after initGlobal, because the font loading and dialog sizing read BaseData.mContext
     * and the screen sizes, and the !! throws while mContext is null.
     */
    private fun init() {
        iv1 = findViewById(R.id.iv_1)
        btn1 = findViewById(R.id.btn_1)
        //跳至游戏画面
        btn1.setOnClickListener {
            startActivity(Intent(this, TestActivity1::class.java))
        }
        btn1.text = "开 始 游 戏"
        btn1.setTextColor(getColor(R.color.orangered))
        btn1.textSize = 23f

        btn1.setGravity(Gravity.CENTER)
        btn1.typeface = Typeface.createFromAsset(BaseData.mContext!!.assets, "typefaces/face1.ttf")
        //按钮字体样式
        tv1 = findViewById(R.id.tv_1)
        //文本框字体样式
        tv1.typeface = Typeface.createFromAsset(BaseData.mContext!!.assets, "typefaces/AdobeKaitiStd-Regular.otf")
        //淡入动画
        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
        // The 0 to 1 alpha ramp takes 3333 ms; with the accelerate interpolator the image stays
        // dim at first and brightens faster toward the end.
        fadeInAnimator.duration = 3333
        fadeInAnimator.addUpdateListener {
            iv1.alpha = it.animatedValue as Float
        }
        fadeInAnimator.interpolator = AccelerateInterpolator()
        fadeInAnimator.start()
        //闪动
        blinkAnimator = ValueAnimator.ofFloat(0f, 1f, 0f)
        // The start button blinks while the screen is shown: each 1777 ms cycle takes alpha 0 → 1 → 0.
        blinkAnimator.repeatCount = ValueAnimator.INFINITE
        blinkAnimator.duration = 1777
        blinkAnimator.addUpdateListener {
            btn1.alpha = it.animatedValue as Float
        }
        blinkAnimator.interpolator = LinearInterpolator()
        blinkAnimator.start()
        //弹出隐私协议
        findViewById<Button>(R.id.btn_privacy).setOnClickListener {
            // Builds the same privacy dialog as initPrivacy, so any change to one must be made to
            // the other.
            val mDialog = AlertDialog.Builder(this).create()
            val v = LayoutInflater.from(this).inflate(R.layout.alert_privacy, null)
            mDialog.setView(v)
            // Not cancelable, so the dialog can only be closed through the agree or disagree
            // buttons.
            mDialog.setCancelable(false)
            // setNotFocusable and clearNotFocusable surround show() and hideNavigationBar; keep
            // this order.
            BaseUtil.setNotFocusable(mDialog.window!!)
            mDialog.show()
            BaseUtil.hideNavigationBar(mDialog.window!!)
            BaseUtil.clearNotFocusable(mDialog.window!!)
            val lp = mDialog.window!!.attributes
            //设置显示宽高
            lp!!.width = (BaseData.mWidthWithoutVirtualButtons * 0.9f).toInt()
            lp.height = (BaseData.mHeightWithoutVirtualButtons * 0.8f).toInt()
            mDialog.window!!.attributes = lp
            //同意按钮
            v.findViewById<Button>(R.id.btn_privacy).setOnClickListener {
                // commit writes synchronously, so the flag is saved before the dialog closes and
                // the next onCreate will skip the dialog.
                val sp = getSharedPreferences("protect1", MODE_PRIVATE)
                val ed = sp.edit()
                ed.putBoolean("isAgreePrivacy", true)
                ed.commit()
                mDialog.dismiss()
            }
            //不同意按钮
            v.findViewById<Button>(R.id.btn_privacy_not).setOnClickListener {
                (BaseData.mContext!! as Activity).finish()
            }
        }
        // The about dialog is cancelable, unlike the privacy one, and uses 80% of the width and
        // 70% of the height.
        findViewById<Button>(R.id.btn_lyt).setOnClickListener {
            val mDialog = AlertDialog.Builder(this).create()
            val v = LayoutInflater.from(this).inflate(R.layout.alert_lyt, null)
            mDialog.setView(v)
            BaseUtil.setNotFocusable(mDialog.window!!)
            mDialog.show()
            BaseUtil.hideNavigationBar(mDialog.window!!)
            BaseUtil.clearNotFocusable(mDialog.window!!)
            val lp = mDialog.window!!.attributes
            lp!!.width = (BaseData.mWidthWithoutVirtualButtons * 0.8f).toInt()
            lp.height = (BaseData.mHeightWithoutVirtualButtons * 0.7f).toInt()
            mDialog.window!!.attributes = lp
        }
        //游戏帮助
        findViewById<Button>(R.id.btn_help).setOnClickListener {
            val mDialog = AlertDialog.Builder(this).create()
            val v = LayoutInflater.from(this).inflate(R.layout.alert_help, null)
            mDialog.setView(v)
            BaseUtil.setNotFocusable(mDialog.window!!)
            mDialog.show()
            BaseUtil.hideNavigationBar(mDialog.window!!)
            BaseUtil.clearNotFocusable(mDialog.window!!)
            val lp = mDialog.window!!.attributes
            lp!!.width = (BaseData.mWidthWithoutVirtualButtons * 0.8f).toInt()
            lp.height = (BaseData.mHeightWithoutVirtualButtons * 0.7f).toInt()
            mDialog.window!!.attributes = lp
        }

    }

    /**
     * Shows the privacy dialog when the app starts; agreeing stores isAgreePrivacy in the protect1
     * preferences, and disagreeing finishes the activity held in BaseData.mContext.
     */
    private fun initPrivacy() {
        val mDialog = AlertDialog.Builder(this).create()
        val v = LayoutInflater.from(this).inflate(R.layout.alert_privacy, null)
        mDialog.setView(v)
        mDialog.setCancelable(false)
        BaseUtil.setNotFocusable(mDialog.window!!)
        mDialog.show()
        BaseUtil.hideNavigationBar(mDialog.window!!)
        BaseUtil.clearNotFocusable(mDialog.window!!)
        val lp = mDialog.window!!.attributes
        //设置显示宽高
        lp!!.width = (BaseData.mWidthWithoutVirtualButtons * 0.9f).toInt()
        lp.height = (BaseData.mHeightWithoutVirtualButtons * 0.8f).toInt()
        mDialog.window!!.attributes = lp
        //同意按钮
        v.findViewById<Button>(R.id.btn_privacy).setOnClickListener {
            val sp = getSharedPreferences("protect1", MODE_PRIVATE)
            val ed = sp.edit()
            ed.putBoolean("isAgreePrivacy", true)
            ed.commit()
            mDialog.dismiss()
        }
        //不同意按钮
        v.findViewById<Button>(R.id.btn_privacy_not).setOnClickListener {
            (BaseData.mContext!! as Activity).finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initGlobal must come before initPrivacy and init, since both read the BaseData values it
        // sets.
        setContentView(R.layout.activity_welcome)
        //初始化屏幕数据等
        initGlobal()
        //判断是否同意隐私协议
        val sp = getSharedPreferences("protect1", MODE_PRIVATE)
        val isAgreePrivacy = sp.getBoolean("isAgreePrivacy", false)
        // The default is false, so on first launch, or after the preferences are cleared, the
        // dialog appears.
        if (!isAgreePrivacy) {
            initPrivacy()
        }
        // Runs even while the privacy dialog is open, so the screen behind it is fully set up.
        init()
    }

    override fun onStart() {
        super.onStart()
        // onStart follows onCreate, so blinkAnimator is already set; resuming an animator that is
        // not paused has no effect.
        blinkAnimator.resume()
    }

    override fun onStop() {
        super.onStop()
        // Pausing stops alpha updates while the screen is hidden, and onStart resumes the cycle
        // from where it stopped.
        blinkAnimator.pause()
    }

    private fun initGlobal() {
        //初始化屏幕宽高
        BaseData.mWidthWithVirtualButtons = BaseUtil.getScreenWidthWithVirtualButtons(this)
        BaseData.mHeightWithVirtualButtons = BaseUtil.getScreenHeightWithVirtualButtons(this)
        BaseData.mWidthWithoutVirtualButtons = BaseUtil.getScreenWidthWithoutVirtualButtons(this)
        BaseData.mHeightWithoutVirtualButtons = BaseUtil.getScreenHeightWithoutVirtualButtons(this)
        // Stores this activity in a static field; the font loading and the disagree button use it
        // as their context.
        BaseData.mContext = this
    }
}
