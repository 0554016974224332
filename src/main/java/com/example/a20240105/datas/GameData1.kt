/*
 * Holds the state and drawing for one shooter scene as a singleton: the player's tank, a scrolling
 * floor, a tracks strip, enemy planes, and player and enemy bullets. Enemies and bullets live in
 * shared Vectors of Float arrays whose slots carry position, type, health or animation frame, and
 * each step method reads and changes those lists in place. A frame is expected to move things
 * (enemiesMove, bulletsMove), resolve hits (hurt, beenHit), prune entries (recycle) and then draw.
 * beenHit ignores the -1 mark that hurt sets, so a marked enemy bullet can still end the round
 * until recycle drops it. All bitmaps load when the object is first touched, so BaseData.mContext
 * must already be set, or the !! throws.
 */
package com.example.a20240105.datas

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.example.a20240105.R
import com.example.a20240105.datas.BaseData.mHeightWithoutVirtualButtons
import com.example.a20240105.datas.BaseData.mWidthWithoutVirtualButtons
import com.example.a20240105.utils.BaseUtil
import com.example.a20240105.utils.MusicUtil
import java.util.Vector

object GameData1 {
    // 玩家类
    var mainX = BaseData.mWidthWithoutVirtualButtons * 0.5f
    /**
     * Player centre. mainY is 95% of the height that includes virtual buttons, while the widths
     * elsewhere use the size without them. The player, floor, tracks and hit-test code below all
     * read mainX and mainY.
     */
    var mainY = BaseData.mHeightWithVirtualButtons * 0.95f

    var xSpeed = 0f // 共同速度 右为正方向
    var ySpeed = 0f // 下为正方向

    /**
     * A sprite sheet of 10 equal frames placed side by side.
     */
    private var playerBitmap = BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/tank.png")

    /**
     * Index of the tank.png frame now shown. drawPlayer advances it once per call, and it wraps to
     * 0 after 9.
     */
    private var nowPlayerIndex = 0

    private fun setNowPlayerIndex(value: Int) {
        // 一共10帧
        nowPlayerIndex = if (value > 9) 0 else value // 超过最大帧数重新从0开始
    }

    fun drawPlayer(canvas: Canvas) {
        // The source is one tenth of the sheet: a 1000px-wide image at frame 3 copies x 300..400.
        // The destination is a square of side 0.14W centred on (mainX, mainY), so the tank scales
        // with screen width only.
        canvas.drawBitmap(
            playerBitmap,
            Rect((playerBitmap.width / 10.0f).toInt() * nowPlayerIndex, 0, (playerBitmap.width / 10.0f).toInt() * (nowPlayerIndex + 1), playerBitmap.height),
            Rect(
                (mainX - BaseData.mWidthWithoutVirtualButtons * 0.07f).toInt(),
                (mainY - BaseData.mWidthWithoutVirtualButtons * 0.07f).toInt(),
                (mainX + BaseData.mWidthWithoutVirtualButtons * 0.07f).toInt(),
                (mainY + BaseData.mWidthWithoutVirtualButtons * 0.07f).toInt()
            ),
            Paint()
        )

        // Advancing after the draw gives one frame per draw call and a full cycle every 10 calls.
        setNowPlayerIndex(nowPlayerIndex+1)
    }


    // 地板类
    private var floorBitmap = BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/floor.jpg")

    /**
     * Fraction from 0 to 1 of floor.jpg at which the image is split so it can scroll.
     */
    private var nowFloorCut = 0f

    private fun setNowFloorCut(value: Float) {
        // Using >= means the value 1.0 never reaches drawFloor, where it would make the second
        // piece empty.
        nowFloorCut = if (value >= 1.0f) 0f else value // 超过最大值重新从0开始
    }

    fun drawFloor(canvas: Canvas) {
        // 绘制前半部分的地板
        val fromRect1 = Rect(0, 0, (floorBitmap.width * nowFloorCut).toInt(), floorBitmap.height)
        // The image is drawn in two pieces that swap sides. With nowFloorCut 0.25, bitmap 0..25%
        // goes to screen 75%..100% and bitmap 25%..100% goes to screen 0..75%. As the cut grows
        // the content moves left and the seam wraps around. Both pieces fill a band from 0.01W
        // above mainY to 0.075W below it.
        val toRect1 = Rect(
            (BaseData.mWidthWithoutVirtualButtons * (1.0f - nowFloorCut)).toInt(),
            (mainY - BaseData.mWidthWithoutVirtualButtons * 0.01f).toInt(),
            BaseData.mWidthWithoutVirtualButtons,
            (mainY + BaseData.mWidthWithoutVirtualButtons * 0.075f).toInt()
        )

        // 绘制后半部分的地板
        val fromRect2 = Rect((floorBitmap.width * nowFloorCut).toInt(), 0, floorBitmap.width, floorBitmap.height)
        val toRect2 = Rect(
            0,
            (mainY - BaseData.mWidthWithoutVirtualButtons * 0.01f).toInt(),
            (BaseData.mWidthWithoutVirtualButtons * (1.0f - nowFloorCut)).toInt(),
            (mainY + BaseData.mWidthWithoutVirtualButtons * 0.075f).toInt()
        )
        // A step of 0.004 gives roughly 250 draws per full loop. The rectangles above were built
        // with the old value, so this change first shows on the next call.
        setNowFloorCut(nowFloorCut + 0.004f) // 裁切速度

        canvas.drawBitmap(floorBitmap, fromRect1, toRect1, Paint())
        canvas.drawBitmap(floorBitmap, fromRect2, toRect2, Paint())
    }

    // 履带类
    private var tracksBitmap = BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/tracks.png")

    /**
     * Draws tracks.png from the left edge of the screen to the tank. The source width is the same
     * fraction of the bitmap as mainX is of the screen, so the texture is cropped rather than
     * squeezed. With mainX = 0.5W and an 800px bitmap, source x 0..400 maps to screen 0..0.5W. In
     * textureMove the width factors cancel, so it equals mainX.
     */
    fun drawTracks(canvas: Canvas) {
        // 背景图片的宽高
        val bgWidth = tracksBitmap.width
        val bgHeight = tracksBitmap.height
        // 要显示的部分宽度
        val visibleWidth = (mainX / BaseData.mWidthWithoutVirtualButtons * bgWidth).toInt()
        // 计算要显示的部分的起始点
        val startX = 0 // 起始点从左边开始
        val startY = 0 // 仍然从顶部开始
        // 计算要显示的部分的结束点
        val endX = startX + visibleWidth
        // 裁剪区域
        val clipRect = Rect(startX, startY, endX, bgHeight)

        // 移动距离
        val textureMove = BaseData.mWidthWithoutVirtualButtons * (mainX / BaseData.mWidthWithoutVirtualButtons)

        // 绘制距离
        val toRect2 = Rect(0, (mainY + BaseData.mWidthWithoutVirtualButtons * 0.04f).toInt(), textureMove.toInt(),
            (mainY + BaseData.mWidthWithoutVirtualButtons * 0.07f).toInt())

        // The band runs from 0.04W to 0.07W below mainY, so its bottom edge lines up with the
        // bottom of the tank sprite.
        canvas.drawBitmap(tracksBitmap, clipRect, toRect2, Paint());
    }

    /**
     * Keeps only the top-left 40x40 pixels of bullet1.png. drawPlayerBullets draws that crop at
     * 40x40 on screen.
     */
    private var bullet1Bitmap =
        Bitmap.createBitmap(BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/bullet1.png"), 0, 0, 40, 40)


    //敌机
    private var bigbomberBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/bigbomber.png")
    private var blimpBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/blimp.png")
    private var deltabomberBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/deltabomber.png")
    private var deltajetBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/deltajet.png")

    // 击落数量
    var killNums = 0


    // 列表
    var enemiesVec: Vector<Array<Float>> = Vector()
    /**
     * Player bullets. Slot 0 is x and slot 1 is y, and only those two slots are read here.
     */
    var playerBulletsVec: Vector<Array<Float>> = Vector()

    /**
     * Moves each enemy right by a fixed step per call that depends on its type: 3 for type 1, 0.7
     * for type 2, 3.7 for type 3 and 4.2 for type 4. y never changes, and any other type value
     * does not move. recycle drops a plane once its x reaches W+100.
     */
    fun enemiesMove() {
        for (i in 0..<enemiesVec.size) {
            //0是x轴坐标，1是y轴坐标，2是类型1-4，3是血量
            if (enemiesVec[i][2] == 1f) {
                enemiesVec[i][0] += 3f
            } else if (enemiesVec[i][2] == 2f) {
                enemiesVec[i][0] += 0.7f
            } else if (enemiesVec[i][2] == 3f) {
                enemiesVec[i][0] += 3.7f
            } else if (enemiesVec[i][2] == 4f) {
                enemiesVec[i][0] += 4.2f
            }
        }
    }

    /**
     * Player bullets rise 15px per call. Enemy bullets drift down and to the right. Types other
     * than 1 and 3, including the -1 mark from hurt, stay where they are.
     */
    fun bulletsMove() {
        // 玩家子弹
        for (i in 0..<playerBulletsVec.size) {
            // 向上
            playerBulletsVec[i][1] -= 15f
        }

        // 敌方子弹，下标3是类型
        for (i in 0..<enemiesBulletsVec.size) {
            if (enemiesBulletsVec[i][3] == 1f) {
                enemiesBulletsVec[i][0] += 1.5f
                enemiesBulletsVec[i][1] += 2.9f
            } else if (enemiesBulletsVec[i][3] == 3f) {
                enemiesBulletsVec[i][0] += 1.7f
                enemiesBulletsVec[i][1] += 3.1f
            }
        }
    }

    /**
     * Starts a fresh round. mainX, mainY and the floor and tank animation positions are left as
     * they are.
     */
    fun initGame1() {
        isAlive = true
        enemiesVec.clear()
        playerBulletsVec.clear()
        enemiesBulletsVec.clear()
        killNums = 0
    }

    /**
     * beenHit clears this, and only initGame1 sets it again.
     */
    var isAlive = true

    /**
     * Walks player bullets from the end, so removing one never shifts an index still to be
     * visited. Each bullet is tested against enemies first, using half-extents equal to the sprite
     * sizes in drawEnemies. The first enemy in list order that overlaps takes 10 damage, and the
     * bullet is gone. Only a bullet that hit no enemy is then tested against enemy bullets.
     */
    fun hurt() {
        // 遍历所有子弹，看是否击中敌机
        bullets@ for (bulletIndex in playerBulletsVec.size - 1 downTo 0) {
            for (enemyIndex in 0..<enemiesVec.size) {
                // Type 1 box for W = 1080: |dx| <= 108 and |dy| <= 33.75.
                if (enemiesVec[enemyIndex][2] == 1f) {
                    // 攻击范围在0.1w
                    if (
                        kotlin.math.abs(playerBulletsVec[bulletIndex][0] - enemiesVec[enemyIndex][0]) <= mWidthWithoutVirtualButtons * 0.1f
                        && kotlin.math.abs(playerBulletsVec[bulletIndex][1] - enemiesVec[enemyIndex][1]) <= mWidthWithoutVirtualButtons * 0.1f * 5f / 16f
                    ) {
                        // Health may reach zero or less here. Removing the plane and counting the
                        // kill both happen later, in recycle.
                        playerBulletsVec.removeElementAt(bulletIndex)
                        enemiesVec[enemyIndex][3] -= 10f // 扣10点血
                        continue@bullets // 子弹已移除，不再与敌方子弹比较
                    }
                } else if (enemiesVec[enemyIndex][2] == 2f) {
                    // 攻击范围在0.3w
                    if (
                        kotlin.math.abs(playerBulletsVec[bulletIndex][0] - enemiesVec[enemyIndex][0]) <= mWidthWithoutVirtualButtons * 0.3f
                        && kotlin.math.abs(playerBulletsVec[bulletIndex][1] - enemiesVec[enemyIndex][1]) <= mWidthWithoutVirtualButtons * 0.3f * 82f / 300f
                    ) {
                        playerBulletsVec.removeElementAt(bulletIndex)
                        enemiesVec[enemyIndex][3] -= 10f // 扣10点血
                        continue@bullets
                    }
                } else if (enemiesVec[enemyIndex][2] == 3f) {
                    // 攻击范围在0.08w
                    if (
                        kotlin.math.abs(playerBulletsVec[bulletIndex][0] - enemiesVec[enemyIndex][0]) <= mWidthWithoutVirtualButtons * 0.08f
                        && kotlin.math.abs(playerBulletsVec[bulletIndex][1] - enemiesVec[enemyIndex][1]) <= mWidthWithoutVirtualButtons * 0.08f * 36f / 110f
                    ) {
                        playerBulletsVec.removeElementAt(bulletIndex)
                        enemiesVec[enemyIndex][3] -= 10f // 扣10点血
                        continue@bullets
                    }
                } else if (enemiesVec[enemyIndex][2] == 4f) {
                    // 攻击范围在0.07w
                    if (
                        kotlin.math.abs(playerBulletsVec[bulletIndex][0] - enemiesVec[enemyIndex][0]) <= mWidthWithoutVirtualButtons * 0.07f
                        && kotlin.math.abs(playerBulletsVec[bulletIndex][1] - enemiesVec[enemyIndex][1]) <= mWidthWithoutVirtualButtons * 0.07f * 34f / 100f
                    ) {
                        playerBulletsVec.removeElementAt(bulletIndex)
                        enemiesVec[enemyIndex][3] -= 10f // 扣10点血
                        continue@bullets
                    }
                }
            }

            // 遍历敌方子弹，与玩家子弹碰撞
            for (enemiesBulletIndex in 0..<enemiesBulletsVec.size) {
                // Enemy bullets are drawn 52px square, so 26 on each axis means the two centres
                // lie within that half-size.
                if (
                    kotlin.math.abs(playerBulletsVec[bulletIndex][0] - enemiesBulletsVec[enemiesBulletIndex][0]) <= 26f
                    && kotlin.math.abs(playerBulletsVec[bulletIndex][1] - enemiesBulletsVec[enemiesBulletIndex][1]) <= 26f
                ) {
                    // Both shots cancel. The enemy bullet is only marked, not removed, and
                    // bulletsMove and drawEnemiesBullets skip it because -1 matches none of their
                    // types.
                    playerBulletsVec.removeElementAt(bulletIndex)
                    // 标记这个敌方子弹，待回收时移除
                    enemiesBulletsVec[enemiesBulletIndex][3] = -1f

                    // Stops here so the removed bulletIndex is not read again for another enemy
                    // bullet.
                    break
                }
            }
        }
    }

    /**
     * Any enemy bullet within 0.06W of the tank centre on both axes ends the round. isAlive goes
     * false and all three lists are emptied, but killNums is kept until initGame1.
     */
    fun beenHit() {
        // 遍历敌方子弹，看是否击中玩家
        for (enemiesBulletIndex in enemiesBulletsVec.size - 1 downTo 0) {
            if (
                (kotlin.math.abs(mainX - enemiesBulletsVec[enemiesBulletIndex][0])
                        <= mWidthWithoutVirtualButtons * 0.06f)
                &&
                (kotlin.math.abs(mainY - enemiesBulletsVec[enemiesBulletIndex][1])
                        <= mWidthWithoutVirtualButtons * 0.06f)
            ) {
                isAlive = false
                enemiesVec.clear()
                enemiesBulletsVec.clear()
                playerBulletsVec.clear()
                // Needed because the list was just cleared, so enemiesBulletIndex would point past
                // its end.
                break
            }
        }
    }

    /**
     * Prunes all three lists, walking each from the end so removals do not skip entries.
     */
    fun recycle() {
        // 遍历玩家的所有子弹，子弹超过一定范围则去除
        for (bulletIndex in playerBulletsVec.size - 1 downTo 0) {
            // A player bullet is removed once it is 0.2 screen heights above the top edge.
            if (
                playerBulletsVec[bulletIndex][1] <= mHeightWithoutVirtualButtons * (-0.2f)
            ) {
                playerBulletsVec.removeElementAt(bulletIndex)
            }
        }

        // 遍历飞机，血量不大于0，或飞过界都要消除
        var isFirst = true
        for (planeIndex in enemiesVec.size - 1 downTo 0) {
            // A plane that left on the right is dropped without scoring. This test comes before
            // the health test, so a plane that is both past the edge and at zero health is not
            // counted as a kill.
            if (enemiesVec[planeIndex][0] >= mWidthWithoutVirtualButtons + 100) {
                enemiesVec.removeElementAt(planeIndex)
            } else if (enemiesVec[planeIndex][3] <= 0f) {
                enemiesVec.removeElementAt(planeIndex)
                // killNums counts every plane removed at zero health, even when several die in the
                // same pass.
                killNums++
                if (isFirst) {
                    isFirst = false // 仅通知一次
                    MusicUtil.playSoundEffect(R.raw.tankexplode)
                }
            }
        }

        // 遍历敌方的所有子弹，已标记或超过一定范围则去除
        for (bulletIndex in enemiesBulletsVec.size - 1 downTo 0) {
            // Removes the bullets that hurt marked with -1, and bullets whose y has reached the
            // bottom edge.
            if (
                enemiesBulletsVec[bulletIndex][3] == -1f
            ) {
                enemiesBulletsVec.removeElementAt(bulletIndex)
            } else if (enemiesBulletsVec[bulletIndex][1] >= mHeightWithoutVirtualButtons) {
                enemiesBulletsVec.removeElementAt(bulletIndex)
            }
        }
    }

    /**
     * Each bullet is drawn 40px square, centred on its position.
     */
    fun drawPlayerBullets(canvas: Canvas) {
        for (i in playerBulletsVec.size - 1 downTo 0) {
            canvas.drawBitmap(
                bullet1Bitmap,
                Rect(0, 0, bullet1Bitmap.width, bullet1Bitmap.height),
                Rect(
                    (playerBulletsVec[i][0] - 20f).toInt(),
                    (playerBulletsVec[i][1] - 20f).toInt(),
                    (playerBulletsVec[i][0] + 20f).toInt(),
                    (playerBulletsVec[i][1] + 20f).toInt()
                ),
                Paint()
            )
        }
    }

    /**
     * Uses the same per-type half-extents as hurt, so the hit box matches the drawn sprite. For
     * type 2 with W = 1080 the sprite spans 648 by about 177px. Types other than 1 to 4 are not
     * drawn.
     */
    fun drawEnemies(canvas: Canvas) {

        // 遍历所有飞机，画图！
        for (i in enemiesVec.size - 1 downTo 0) {
            // 0-x轴坐标，1-y轴坐标，2-飞机类型，3-血量
            if (enemiesVec[i][2] == 1f) {
                canvas.drawBitmap(
                    bigbomberBitmap,
                    Rect(0, 0, bigbomberBitmap.width, bigbomberBitmap.height),
                    Rect(
                        (enemiesVec[i][0] - mWidthWithoutVirtualButtons * 0.1f).toInt(),
                        (enemiesVec[i][1] - mWidthWithoutVirtualButtons * 0.1f * 5f / 16f).toInt(),
                        (enemiesVec[i][0] + mWidthWithoutVirtualButtons * 0.1f).toInt(),
                        (enemiesVec[i][1] + mWidthWithoutVirtualButtons * 0.1f * 5f / 16f).toInt(),
                    ),
                    Paint()
                )
            } else if (enemiesVec[i][2] == 2f) {
                canvas.drawBitmap(
                    blimpBitmap,
                    Rect(0, 0, blimpBitmap.width, blimpBitmap.height),
                    Rect(
                        (enemiesVec[i][0] - mWidthWithoutVirtualButtons * 0.3f).toInt(),
                        (enemiesVec[i][1] - mWidthWithoutVirtualButtons * 0.3f * 82f / 300f).toInt(),
                        (enemiesVec[i][0] + mWidthWithoutVirtualButtons * 0.3f).toInt(),
                        (enemiesVec[i][1] + mWidthWithoutVirtualButtons * 0.3f * 82f / 300f).toInt(),
                    ),
                    Paint()
                )
            } else if (enemiesVec[i][2] == 3f) {
                canvas.drawBitmap(
                    deltabomberBitmap,
                    Rect(0, 0, deltabomberBitmap.width, deltabomberBitmap.height),
                    Rect(
                        (enemiesVec[i][0] - mWidthWithoutVirtualButtons * 0.08f).toInt(),
                        (enemiesVec[i][1] - mWidthWithoutVirtualButtons * 0.08f * 36f / 110f).toInt(),
                        (enemiesVec[i][0] + mWidthWithoutVirtualButtons * 0.08f).toInt(),
                        (enemiesVec[i][1] + mWidthWithoutVirtualButtons * 0.08f * 36f / 110f).toInt(),
                    ),
                    Paint()
                )
            } else if (enemiesVec[i][2] == 4f) {
                canvas.drawBitmap(
                    deltajetBitmap,
                    Rect(0, 0, deltajetBitmap.width, deltajetBitmap.height),
                    Rect(
                        (enemiesVec[i][0] - mWidthWithoutVirtualButtons * 0.07f).toInt(),
                        (enemiesVec[i][1] - mWidthWithoutVirtualButtons * 0.07f * 34f / 100f).toInt(),
                        (enemiesVec[i][0] + mWidthWithoutVirtualButtons * 0.07f).toInt(),
                        (enemiesVec[i][1] + mWidthWithoutVirtualButtons * 0.07f * 34f / 100f).toInt(),
                    ),
                    Paint()
                )
            }
        }
    }

    private var dumbbombBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/dumbbomb.png")
    private var fragbombBitmap =
        BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/fragbomb.png")
    /**
     * Enemy bullets. Slot 0 is x, slot 1 is y, slot 2 is the animation frame and slot 3 is the
     * type: 1 is drawn with dumbbomb.png, 3 with fragbomb.png, and -1 marks a bullet for removal.
     */
    var enemiesBulletsVec: Vector<Array<Float>> = Vector()

    /**
     * Plays each bomb's 10-frame strip once. Slot 2 goes up by one per draw while it is below 9,
     * and after that frame 9 stays on screen. The frame width uses integer division first: a 520px
     * strip gives 52px frames, and frame 9 copies x 468..520. Each bullet is drawn 52px square
     * centred on (x, y), the same 26px half-size that hurt uses.
     */
    fun drawEnemiesBullets(canvas: Canvas) {
        for (i in enemiesBulletsVec.size - 1 downTo 0) {
            // 下标3是子弹类型
            // 下标2是当前动画的第几帧
            if (enemiesBulletsVec[i][3] == 1f) {
                if (enemiesBulletsVec[i][2] < 9f) {
                    // 绘制
                    canvas.drawBitmap(
                        dumbbombBitmap,
                        Rect(
                            (dumbbombBitmap.width / 10 * enemiesBulletsVec[i][2]).toInt(),
                            0,
                            (dumbbombBitmap.width / 10 * (enemiesBulletsVec[i][2] + 1f)).toInt(),
                            dumbbombBitmap.height
                        ),
                        Rect(
                            (enemiesBulletsVec[i][0] - 26f).toInt(),
                            (enemiesBulletsVec[i][1] - 26f).toInt(),
                            (enemiesBulletsVec[i][0] + 26f).toInt(),
                            (enemiesBulletsVec[i][1] + 26f).toInt()
                        ),
                        Paint()
                    )
                    // 更新
                    enemiesBulletsVec[i][2]++
                } else {
                    // Frame 9 is drawn without incrementing, so the source rectangle never runs
                    // past the end of the strip.
                    canvas.drawBitmap(
                        dumbbombBitmap,
                        Rect(
                            (dumbbombBitmap.width / 10 * enemiesBulletsVec[i][2]).toInt(),
                            0,
                            (dumbbombBitmap.width / 10 * (enemiesBulletsVec[i][2] + 1f)).toInt(),
                            dumbbombBitmap.height
                        ),
                        Rect(
                            (enemiesBulletsVec[i][0] - 26f).toInt(),
                            (enemiesBulletsVec[i][1] - 26f).toInt(),
                            (enemiesBulletsVec[i][0] + 26f).toInt(),
                            (enemiesBulletsVec[i][1] + 26f).toInt()
                        ),
                        Paint()
                    )
                }
            } else if (enemiesBulletsVec[i][3] == 3f) {
                if (enemiesBulletsVec[i][2] < 9f) {
                    // 绘制
                    canvas.drawBitmap(
                        fragbombBitmap,
                        Rect(
                            (fragbombBitmap.width / 10 * enemiesBulletsVec[i][2]).toInt(),
                            0,
                            (fragbombBitmap.width / 10 * (enemiesBulletsVec[i][2] + 1f)).toInt(),
                            fragbombBitmap.height
                        ),
                        Rect(
                            (enemiesBulletsVec[i][0] - 26f).toInt(),
                            (enemiesBulletsVec[i][1] - 26f).toInt(),
                            (enemiesBulletsVec[i][0] + 26f).toInt(),
                            (enemiesBulletsVec[i][1] + 26f).toInt()
                        ),
                        Paint()
                    )
                    // 更新
                    enemiesBulletsVec[i][2]++
                } else {
                    canvas.drawBitmap(
                        fragbombBitmap,
                        Rect(
                            (fragbombBitmap.width / 10 * enemiesBulletsVec[i][2]).toInt(),
                            0,
                            (fragbombBitmap.width / 10 * (enemiesBulletsVec[i][2] + 1f)).toInt(),
                            fragbombBitmap.height
                        ),
                        Rect(
                            (enemiesBulletsVec[i][0] - 26f).toInt(),
                            (enemiesBulletsVec[i][1] - 26f).toInt(),
                            (enemiesBulletsVec[i][0] + 26f).toInt(),
                            (enemiesBulletsVec[i][1] + 26f).toInt()
                        ),
                        Paint()
                    )
                }
            }
        }
    }
}
