/*
 * Tests the rules in GameData1 directly on its shared lists: hurt matches player bullets against
 * enemies and bombs, beenHit checks bombs against the tank, and recycle drops what is gone and
 * counts kills. Before each test the app is launched so BaseData has a context and screen size,
 * and then initGame1 starts a clean round. Player bullets are [x, y] and enemies are [x, y, type,
 * health]; a bomb's index 3 becomes -1 when it is shot down.
 */
package com.example.a20240105.datas

import android.media.MediaPlayer
import com.example.a20240105.R
import com.example.a20240105.activities.agreePrivacy
import com.example.a20240105.activities.launchApp
import com.example.a20240105.activities.recordPlayers
import com.example.a20240105.activities.sounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameData1Test {
    private lateinit var players: List<MediaPlayer>
    private val w get() = BaseData.mWidthWithoutVirtualButtons.toFloat()
    private val h get() = BaseData.mHeightWithoutVirtualButtons.toFloat()

    @Before
    fun startRound() {
        players = recordPlayers()
        agreePrivacy()
        launchApp()
        GameData1.initGame1()
    }

    @Test
    fun eachEnemyTypeIsHitWithinItsDrawnBoxOncePerBullet() {
        // Half-width and half-height of each type's sprite, in widths of the screen.
        val boxes = mapOf(1f to (0.1f to 0.1f * 5 / 16), 2f to (0.3f to 0.3f * 82 / 300),
            3f to (0.08f to 0.08f * 36 / 110), 4f to (0.07f to 0.07f * 34 / 100))
        for ((type, box) in boxes) {
            GameData1.initGame1()
            // Puts the bullet inside 1 px within the bottom-left corner of the box, besides 1 px
            // past the right edge, and above 1 px past the top.
            val (x, y) = 150f to 120f
            val (halfWidth, halfHeight) = w * box.first to w * box.second
            val enemy = arrayOf(x, y, type, 40f)
            val behind = arrayOf(x, y, type, 40f)
            GameData1.enemiesVec.addAll(listOf(enemy, behind))
            val inside = arrayOf(x - halfWidth + 1, y + halfHeight - 1)
            val besides = arrayOf(x + halfWidth + 1, y)
            val above = arrayOf(x, y - halfHeight - 1)
            GameData1.playerBulletsVec.addAll(listOf(besides, inside, above))
            GameData1.hurt()
            // One bullet takes off 10 health, and only the first enemy at that spot is hit.
            assertEquals(30f, enemy[3])
            assertEquals(40f, behind[3])
            // The bullet that hit is removed; the bullets that missed stay in their order.
            assertEquals(listOf(besides, above), GameData1.playerBulletsVec.toList())
        }
    }

    @Test
    fun bulletsShootDownBombsWithinTheirSize() {
        val near = arrayOf(100f, 100f, 0f, 3f)
        val far = arrayOf(200f, 100f, 0f, 1f)
        GameData1.enemiesBulletsVec.addAll(listOf(near, far))
        val missing = arrayOf(227f, 100f)
        // A bullet 26 px off on both axes hits the near bomb, while one 27 px off in x misses the
        // far bomb.
        GameData1.playerBulletsVec.addAll(listOf(arrayOf(126f, 74f), missing))
        GameData1.hurt()
        assertEquals(-1f, near[3])
        assertEquals(1f, far[3])
        assertEquals(listOf(missing), GameData1.playerBulletsVec.toList())
        GameData1.recycle()
        // recycle removes the bomb that was marked -1.
        assertEquals(listOf(far), GameData1.enemiesBulletsVec.toList())
    }

    @Test
    fun aBombWithinTheTanksBoxEndsTheRoundAndClearsIt() {
        val reach = w * 0.06f
        // 1 px beyond the tank's half-width of 0.06w to the right: no hit.
        GameData1.enemiesBulletsVec.add(arrayOf(GameData1.mainX + reach + 1, GameData1.mainY, 0f, 1f))
        GameData1.enemiesVec.add(arrayOf(0f, 0f, 1f, 10f))
        GameData1.playerBulletsVec.add(arrayOf(0f, 0f))
        GameData1.beenHit()
        assertTrue(GameData1.isAlive)
        // 1 px inside the bottom-left corner of the tank's box ends the round and empties all
        // three lists.
        GameData1.enemiesBulletsVec.add(arrayOf(GameData1.mainX - reach + 1, GameData1.mainY + reach - 1, 0f, 3f))
        GameData1.beenHit()
        assertFalse(GameData1.isAlive)
        assertTrue(GameData1.enemiesVec.isEmpty() && GameData1.playerBulletsVec.isEmpty() && GameData1.enemiesBulletsVec.isEmpty())
    }

    @Test
    fun recycleDropsWhatLeftTheScreenAndCountsOnlyDeadEnemies() {
        // A bullet at -0.2h is dropped, and one 1 px lower is kept.
        val rising = arrayOf(0f, -0.2f * h + 1)
        GameData1.playerBulletsVec.addAll(listOf(arrayOf(0f, -0.2f * h), rising))
        val flying = arrayOf(w + 99, 0f, 1f, 10f)
        // The enemy at w + 100 is dropped, but not counted as a kill; the ones with health 0 and
        // -10 are dropped and counted.
        GameData1.enemiesVec.addAll(
            listOf(arrayOf(w + 100, 0f, 2f, 10f), arrayOf(10f, 0f, 3f, 0f), flying, arrayOf(20f, 0f, 4f, -10f))
        )
        val falling = arrayOf(0f, h - 1, 0f, 1f)
        GameData1.enemiesBulletsVec.addAll(listOf(arrayOf(0f, h, 0f, 3f), falling))
        GameData1.recycle()
        assertEquals(listOf(rising), GameData1.playerBulletsVec.toList())
        assertEquals(listOf(flying), GameData1.enemiesVec.toList())
        assertEquals(2, GameData1.killNums)
        // One explosion sound is played for the two kills.
        assertEquals(listOf(R.raw.tankexplode), players.sounds())
        // A bomb at y = h is dropped, and one 1 px higher is kept.
        assertEquals(listOf(falling), GameData1.enemiesBulletsVec.toList())
    }
}
