/*
 * Runs a render loop for a transparent SurfaceView drawn on top of the window. surfaceCreated
 * starts a thread that executes run. Each pass of run locks the canvas, clears it, calls the
 * subclass's useCanvas and then operate, pads the frame to frameTime milliseconds, and posts the
 * canvas. surfaceDestroyed clears the volatile isRunning flag, joins that thread and only then
 * calls release.
 */
package com.example.a20240105.gameViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.view.SurfaceHolder
import android.view.SurfaceView

abstract class BaseGameView(
    protected var mContext: Context,
    private var frameTime: Long = 1
) : SurfaceView(mContext), SurfaceHolder.Callback, Runnable {

    private val mySurfaceHolder: SurfaceHolder = holder
    /**
     * Volatile so the draw thread sees the false that surfaceDestroyed writes from another thread
     * and leaves its loop.
     */
    @Volatile
    protected var isRunning: Boolean = false
    private var drawThread: Thread? = null
    private var myCanvas: Canvas? = null

    init {
        // 注册SurfaceHolder回调
        mySurfaceHolder.addCallback(this)
        // 设置画布透明
        mySurfaceHolder.setFormat(PixelFormat.TRANSPARENT)


        // SurfaceView默认最底层
        setZOrderOnTop(true)

        // 设置焦点
        isFocusable = true
        // 设置可触摸
        isFocusableInTouchMode = true
        // 设置常亮
        keepScreenOn = true
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        isRunning = true
        drawThread = Thread(this).also { it.start() }
        // 创建子线程
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // 停止子线程
        isRunning = false
        // The thread must be done with the surface before this returns.
        drawThread?.join()
        release()
    }

    override fun run() {
        var startDrawTime: Long
        var deltaTime: Long

        while (isRunning) {
            startDrawTime = System.currentTimeMillis()
            // lockCanvas can return null; that pass then skips drawing and posting but still
            // sleeps.
            myCanvas = mySurfaceHolder.lockCanvas()
            if (myCanvas != null) {
                // 清屏
                myCanvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                myCanvas!!.save()
                refresh(myCanvas!!)
                myCanvas!!.restore()
            }
            // Example: frameTime 16 and a 5 ms frame sleeps 11 ms; a frame of 16 ms or more does
            // not sleep at all.
            deltaTime = (System.currentTimeMillis() - startDrawTime)
            try {
                // 控制游戏的帧率
                if (deltaTime < frameTime) {
                    Thread.sleep(frameTime - deltaTime)
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                // Posting sits in finally so the canvas is unlocked even if the sleep is
                // interrupted; the frame only appears after the sleep.
                if (myCanvas != null) {
                    mySurfaceHolder.unlockCanvasAndPost(myCanvas!!)
                    myCanvas = null
                }
            }
        }
    }

    /**
     * The frame draws first and operate runs after it, so each frame shows the state left by the
     * previous tick.
     */
    private fun refresh(canvas: Canvas) {
        // 游戏进行时对对象进行操作
        useCanvas(canvas)
        operate()
    }

    /**
     * 利用画布
     *
     * @param canvas: Canvas类
     */
    abstract fun useCanvas(canvas: Canvas)

    /**
     * 游戏运行时的逻辑操作
     */
    abstract fun operate()

    /**
     * 释放游戏资源
     */
    abstract fun release()
}
