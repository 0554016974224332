/*
 * Runs one shooter round on top of the BaseGameView loop, with all game state held in GameData1.
 * While GameData1.isAlive is true, useCanvas paints the scene each frame and operate advances one
 * tick. A tick moves and clamps the player, derives a spawn coefficient from the kill count, and
 * fires player volleys. It then spawns enemies and enemy bullets on tick multiples, and finally
 * has GameData1 move entities, test hits and recycle. Once isAlive is false, operate does nothing
 * and useCanvas draws only a three-line end screen with the kill count. Enemies are stored as [x,
 * y, type, fourth value] and enemy bullets as [x, y, 0, kind].
 */
package com.example.a20240105.gameViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log
import com.example.a20240105.R
import com.example.a20240105.datas.BaseData
import com.example.a20240105.datas.GameData1
import com.example.a20240105.utils.MusicUtil

/**
 * _frameTime is passed on as the minimum milliseconds per frame.
 */
class GameView1(_context: Context, _frameTime: Long) :
    BaseGameView(_context, _frameTime) {

    /**
     * Counts only the ticks run while alive; every fire and spawn timing below is a multiple of
     * it.
     */
    private var tickCount = 0 // 更新计数器
    /**
     * Recomputed each tick from the kill count; the starting 10 matches the 0..9 band.
     */
    private var coefficient = 10

    override fun useCanvas(canvas: Canvas) {
        // Draw order sets layering: each call paints over the ones before it.
        if (GameData1.isAlive) {
            GameData1.drawFloor(canvas) // 先绘制地板
            GameData1.drawTracks(canvas) // 接着绘制铁轨
            GameData1.drawPlayer(canvas)
            GameData1.drawEnemies(canvas)
            GameData1.drawPlayerBullets(canvas)
            GameData1.drawEnemiesBullets(canvas)
        } else {
            // The end screen puts three lines at 10% of the width, at 20%, 35% and 50% of the
            // height, in text 5% of the width; a width of 1080 gives 54 px text starting at x 108.
            val text = "你被导弹击中了！！！"
            val textPaint = Paint().apply {
                // BaseData.mContext must be set by the time the player dies, or this !! throws.
                this.color = BaseData.mContext!!.getColor(R.color.black)
                textSize = BaseData.mWidthWithoutVirtualButtons * 0.05f
            }
            canvas.drawText(
                text,
                BaseData.mWidthWithoutVirtualButtons * 0.1f,
                BaseData.mHeightWithoutVirtualButtons * 0.2f,
                textPaint
            )
            val text2 = "本局结束，你一共消灭了 ${GameData1.killNums} 个敌人"
            val textPaint2 = Paint().apply {
                this.color = BaseData.mContext!!.getColor(R.color.black)
                textSize = BaseData.mWidthWithoutVirtualButtons * 0.05f
            }
            canvas.drawText(
                text2,
                BaseData.mWidthWithoutVirtualButtons * 0.1f,
                BaseData.mHeightWithoutVirtualButtons * 0.35f,
                textPaint2
            )
            val text3 = "按返回键返回上一级"
            val textPaint3 = Paint().apply {
                this.color = BaseData.mContext!!.getColor(R.color.black)
                textSize = BaseData.mWidthWithoutVirtualButtons * 0.05f
            }
            canvas.drawText(
                text3,
                BaseData.mWidthWithoutVirtualButtons * 0.1f,
                BaseData.mHeightWithoutVirtualButtons * 0.5f,
                textPaint3
            )
        }
    }

    override fun operate() {
        if (GameData1.isAlive) {
            // Incremented before the modulo checks, so the first player volley comes on tick 11,
            // not tick 0.
            tickCount++
            // 玩家坦克移动
            GameData1.mainX += (GameData1.xSpeed * 3.3f)
            // Clamps the player to between 7% and 93% of the width; a width of 1000 gives 70..930.
            if (GameData1.mainX <= BaseData.mWidthWithoutVirtualButtons * 0.07f) {
                GameData1.mainX = BaseData.mWidthWithoutVirtualButtons * 0.07f
            }
            if (GameData1.mainX >= BaseData.mWidthWithoutVirtualButtons - BaseData.mWidthWithoutVirtualButtons * 0.07f) {
                GameData1.mainX =
                    BaseData.mWidthWithoutVirtualButtons - BaseData.mWidthWithoutVirtualButtons * 0.07f
            }
            // 击杀数越多敌方攻势越快，实际上是缩短敌方控制器执行之间的时间
            // A lower coefficient means more frequent spawns: at 25 kills it is 8, so the medium
            // enemy appears every 80 ticks.
            coefficient = when (GameData1.killNums) {
                in 0..9 -> {
                    10
                }

                in 10..19 -> {
                    9
                }

                in 20..39 -> {
                    8
                }

                in 40..59 -> {
                    7
                }

                in 60..79 -> {
                    6
                }

                in 80..99 -> {
                    5
                }

                in 100..199 -> {
                    4
                }

                in 200..399 -> {
                    3
                }

                in 400..999 -> {
                    2
                }

                else -> {
                    // Above 999 kills the medium enemy spawns every 10 ticks and the small one
                    // every 50.
                    1
                }
            }
            // Logs the kill count and coefficient on every tick.
            Log.d("devlog", "${GameData1.killNums}  $coefficient")
            // 玩家控制器
            if (tickCount % 11 == 0) {
                // 播放坦克射击声音
                MusicUtil.playSoundEffect(R.raw.tankfire)
                // 从主坦克头部射出子弹
                GameData1.playerBulletsVec.add(
                    arrayOf(
                        GameData1.mainX,
                        GameData1.mainY - BaseData.mWidthWithoutVirtualButtons * 0.03f
                    )
                )
                // 额外加三个随机偏移的子弹
                repeat(3) {
                    // Shuffling the 121-value range and taking the first item picks an integer
                    // from -60 to 60 inclusive, so each extra bullet lands within 60 px of the
                    // muzzle on each axis.
                    val xRandom = (-60..60).shuffled().first()
                    val yRandom = (-60..60).shuffled().first()
                    GameData1.playerBulletsVec.add(
                        arrayOf(
                            GameData1.mainX + xRandom,
                            GameData1.mainY - BaseData.mWidthWithoutVirtualButtons * 0.03f + yRandom
                        )
                    )
                }
            }
            // 敌方控制器
            if (tickCount % (coefficient * 80) == 0) { // 大型起飞敌机
                // The spawn height is an integer from 5% up to, but not including, 45% of the
                // height; a height of 2000 gives 100..899. The negative x places the enemy left of
                // the screen.
                val initialY =
                    (((BaseData.mHeightWithoutVirtualButtons * 0.05f).toInt()) until ((BaseData.mHeightWithoutVirtualButtons * 0.45f).toInt())).shuffled()
                        .first().toFloat() // 敌机起始高度
                GameData1.enemiesVec.add(arrayOf(-100f, initialY, 1f, 250f))
            }
            // This spawn ignores the kill count: type 2 appears every 5000 ticks, starting further
            // left at -300.
            if (tickCount % 5000 == 0) { // 大型敌方战机
                val initialY =
                    (((BaseData.mHeightWithoutVirtualButtons * 0.15f).toInt()) until ((BaseData.mHeightWithoutVirtualButtons * 0.35f).toInt())).shuffled()
                        .first().toFloat() // 敌机起始高度
                GameData1.enemiesVec.add(arrayOf(-300f, initialY, 2f, 2000f))
            }
            // At 0 kills this type 3 spawn happens every 500 ticks. Ticks that are multiples of
            // several periods, such as 4000, spawn more than one enemy.
            if (tickCount % (coefficient * 50) == 0) { // 小型敌机（小型散射子弹）
                val initialY =
                    (((BaseData.mHeightWithoutVirtualButtons * 0.05).toInt()) until ((BaseData.mHeightWithoutVirtualButtons * 0.45f).toInt())).shuffled()
                        .first().toFloat() // 敌机起始高度
                GameData1.enemiesVec.add(arrayOf(-100f, initialY, 3f, 120f))
            }
            // At 0 kills this type 4 spawn happens every 100 ticks.
            if (tickCount % (coefficient * 10) == 0) { // 中型敌机（散射子弹）
                val initialY =
                    (((BaseData.mHeightWithoutVirtualButtons * 0.05).toInt()) until ((BaseData.mHeightWithoutVirtualButtons * 0.45f).toInt())).shuffled()
                        .first().toFloat() // 敌机起始高度
                GameData1.enemiesVec.add(arrayOf(-100f, initialY, 4f, 40f))
            }
            // The bomb sound plays once per volley and only when at least one enemy exists, since
            // isFirst is checked inside the loop.
            if (tickCount % 100 == 0) { // 轰炸炸弹的投放
                var isFirst = true
                // The size is read once; the loop only appends to enemiesBulletsVec, so enemiesVec
                // keeps that size throughout.
                val eVecCount = GameData1.enemiesVec.size
                for (i in 0 until eVecCount) {
                    if (isFirst) {
                        MusicUtil.playSoundEffect(R.raw.bombfall)
                        isFirst = false
                    }
                    // Type 1 drops one kind-1 bullet and type 3 one kind-3 bullet, each 5% of the
                    // width below the enemy. Type 4 drops two kind-3 bullets 3.5% of the width to
                    // either side. Type 2 drops nothing here and fires in the 13-tick branch
                    // instead.
                    when (GameData1.enemiesVec[i][2]) {
                        1f -> {
                            GameData1.enemiesBulletsVec.add(
                                arrayOf(
                                    GameData1.enemiesVec[i][0],
                                    GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.05f,
                                    0f,
                                    1f
                                )
                            )
                        }

                        3f -> {
                            GameData1.enemiesBulletsVec.add(
                                arrayOf(
                                    GameData1.enemiesVec[i][0],
                                    GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.05f,
                                    0f,
                                    3f
                                )
                            )
                        }

                        4f -> {
                            GameData1.enemiesBulletsVec.add(
                                arrayOf(
                                    GameData1.enemiesVec[i][0] + BaseData.mWidthWithoutVirtualButtons * 0.035f,
                                    GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.05f,
                                    0f,
                                    3f
                                )
                            )
                            GameData1.enemiesBulletsVec.add(
                                arrayOf(
                                    GameData1.enemiesVec[i][0] - BaseData.mWidthWithoutVirtualButtons * 0.035f,
                                    GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.05f,
                                    0f,
                                    3f
                                )
                            )
                        }

                        else -> {}
                    }
                }
            }
            if (tickCount % 13 == 0) {
                // 遍历敌机数组，其中是大型敌方战机的，在其生成子弹
                val eVecCount = GameData1.enemiesVec.size
                for (i in 0 until eVecCount) {
                    if (GameData1.enemiesVec[i][2] == 2f) {
                        // Maps an integer 0..200 to a factor from -1 to 1 in steps of 0.01; 150
                        // gives 0.5.
                        val offsetFactor = ((0..200).shuffled().first() - 100f) / 100
                        // With factor 0.5 both bullets get the same x offset, 0.29w × 0.5. With
                        // factor -1 the first goes 0.29w left and the second 0.58w right.
                        GameData1.enemiesBulletsVec.add(
                            arrayOf(
                                GameData1.enemiesVec[i][0] + BaseData.mWidthWithoutVirtualButtons * 0.29f * offsetFactor,
                                GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.08f,
                                0f,
                                3f
                            )
                        )
                        // This kind-1 bullet starts at 5% of the width below the enemy, higher
                        // than the 8% used for the kind-3 bullet above.
                        GameData1.enemiesBulletsVec.add(
                            arrayOf(
                                GameData1.enemiesVec[i][0] + BaseData.mWidthWithoutVirtualButtons * 0.29f * (1 - offsetFactor),
                                GameData1.enemiesVec[i][1] + BaseData.mWidthWithoutVirtualButtons * 0.05f,
                                0f,
                                1f
                            )
                        )
                    }
                }
            }
            // 各项实体移动
            GameData1.enemiesMove()
            // Hit checks run on the positions after this tick's moves, and recycle runs last in
            // the tick.
            GameData1.bulletsMove()
            // 判断敌机是否被子弹打中
            GameData1.hurt()
            // 判断玩家是否被子弹打中
            GameData1.beenHit()
            // 回收无用对象
            GameData1.recycle()
        }
    }

    /**
     * GameData1 state is left as it is when the surface is destroyed.
     */
    override fun release() {}
}
