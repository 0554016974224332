/*
 * Robolectric tests for the tank game: the start button on WelcomeActivity, TestActivity1 with its
 * music service, and the game rules in GameView1. GameData1 holds the game state in shared fields
 * (tank position and speed, enemy and bullet lists, kill count, alive flag). The tests set these
 * fields directly, run ticks, and then read them back. recordPlayers captures every MediaPlayer
 * the app creates. RecordingCanvas logs drawn bitmaps and texts while still drawing them, and tick
 * repeats one step of the drawing thread. Before each test, consent is stored and the app is
 * launched, and each test then calls startGame, which centres the tank and stops it so positions
 * can be predicted.
 */
package com.example.a20240105.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.a20240105.R
import com.example.a20240105.datas.BaseData
import com.example.a20240105.datas.GameData1
import com.example.a20240105.gameViews.BaseGameView
import com.example.a20240105.gameViews.GameView1
import com.example.a20240105.services.BackgroundMusic1Service
import com.example.a20240105.utils.BaseUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** Lets the host play media, and lists the players that the app makes, in order. */
fun recordPlayers(): List<MediaPlayer> {
    // The list is returned live and fills up as the app creates players, in creation order.
    val players = mutableListOf<MediaPlayer>()
    // Every data source reports a 1000 ms duration and no preparation delay, so the shadow players
    // can be prepared and started.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    return players
}

/** The raw resources that these players play. */
fun List<MediaPlayer>.sounds() = map { shadowOf(it).sourceResId }

/** A canvas on a screen-sized bitmap that notes each bitmap and text drawn on it. */
class RecordingCanvas : Canvas(
    Bitmap.createBitmap(BaseData.mWidthWithoutVirtualButtons, BaseData.mHeightWithoutVirtualButtons, Bitmap.Config.ARGB_8888)
) {
    /**
     * Each entry pairs the bitmap with a copy of its source rectangle.
     */
    val bitmaps = mutableListOf<Pair<Bitmap, Rect>>()
    val texts = mutableListOf<String>()

    /**
     * Only this drawBitmap overload and the String form of drawText are logged; other draw calls
     * still draw but leave no record.
     */
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
        bitmaps += bitmap to Rect(src)
        super.drawBitmap(bitmap, src, dst, paint)
    }

    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text
        super.drawText(text, x, y, paint)
    }

    /** The asset under images/ that each drawn bitmap shows, told apart by the placeholders' colours. */
    fun drawnImages(): List<String> {
        val names = listOf("tank.png", "floor.jpg", "tracks.png", "bullet1.png", "bigbomber.png", "blimp.png",
            "deltabomber.png", "deltajet.png", "dumbbomb.png", "fragbomb.png")
        // Keys each asset by its top-left pixel colour. If two assets share a colour, associateBy
        // keeps the last one, and getValue below throws for a drawn bitmap whose colour matches
        // none.
        val byColour = names.associateBy { BaseUtil.getImageFromAssetFile(BaseData.mContext!!, "images/$it").getPixel(0, 0) }
        return bitmaps.map { byColour.getValue(it.first.getPixel(0, 0)) }
    }
}

/** One tick of the game view, as its drawing thread runs it. */
fun GameView1.tick(canvas: Canvas = RecordingCanvas()) {
    // useCanvas comes first so that operate draws onto the given canvas; by default a fresh
    // RecordingCanvas is used and then dropped.
    useCanvas(canvas)
    operate()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TestActivity1Test {
    private lateinit var players: List<MediaPlayer>
    private lateinit var welcome: WelcomeActivity

    @Before
    fun openWelcomeScreen() {
        // The recorder is set before launching so that no player created at start-up is missed.
        players = recordPlayers()
        // Stored consent means no privacy dialog covers the welcome screen.
        agreePrivacy()
        welcome = launchApp()
    }

    private fun startGame(): ActivityController<TestActivity1> {
        welcome.findViewById<Button>(R.id.btn_1).performClick()
        // The game is built from the intent that the click actually produced, so the button's
        // target is tested too.
        val intent: Intent = shadowOf(welcome).nextStartedActivity
        val game = Robolectric.buildActivity(TestActivity1::class.java, intent).setup()
        // These are set after setup so they override whatever start-up assigned; the tick tests
        // assume a centred, still tank.
        GameData1.xSpeed = 0f
        GameData1.mainX = BaseData.mWidthWithoutVirtualButtons * 0.5f
        return game
    }

    /**
     * Assumes the game view is the first child of cl_test_1; any other child makes the cast throw.
     */
    private fun gameView(game: ActivityController<TestActivity1>) =
        game.get().findViewById<ConstraintLayout>(R.id.cl_test_1).getChildAt(0) as GameView1

    @Test
    fun startButtonOpensAGameWithMusicWhileInFront() {
        // Leftovers from an earlier round, which starting a game must reset.
        GameData1.killNums = 7
        GameData1.isAlive = false
        val game = startGame()
        assertTrue(GameData1.isAlive)
        assertEquals(0, GameData1.killNums)
        assertTrue(GameData1.enemiesVec.isEmpty() && GameData1.playerBulletsVec.isEmpty() && GameData1.enemiesBulletsVec.isEmpty())
        assertTrue(game.get().findViewById<ConstraintLayout>(R.id.cl_test_1).getChildAt(0) is GameView1)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val music = app.nextStartedService
        assertEquals(BackgroundMusic1Service::class.java.name, music.component!!.className)

        // Start id 1; single() also checks that exactly one player exists.
        val service = Robolectric.buildService(BackgroundMusic1Service::class.java, music).create().startCommand(0, 1)
        val theme = shadowOf(players.single())
        assertEquals(R.raw.main_theme, theme.sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, theme.state)
        // Finishing the theme must leave it playing, so the music loops.
        theme.invokeCompletionListener()
        assertEquals(ShadowMediaPlayer.State.STARTED, theme.state)

        // Pausing the game stops the service, and coming back to the front starts it again.
        game.pause()
        assertEquals(BackgroundMusic1Service::class.java.name, app.nextStoppedService.component!!.className)
        game.stop().restart().start().resume()
        assertEquals(BackgroundMusic1Service::class.java.name, app.nextStartedService.component!!.className)
        service.destroy()
        // Destroying the service releases the player.
        assertEquals(ShadowMediaPlayer.State.END, theme.state)
    }

    @Test
    fun musicServiceStopsCleanlyAfterAPlaybackError() {
        // The test passes as long as destroy does not throw.
        val service = Robolectric.buildService(BackgroundMusic1Service::class.java).create().startCommand(0, 1)
        val theme = shadowOf(players.single())
        // Calls on a released player throw, as on a device.
        theme.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE)
        theme.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
        // The service's error listener released the player; the host marks it ERROR after that.
        theme.setState(ShadowMediaPlayer.State.END)
        // With EMULATE, any call that destroy makes on the released player would throw
        // IllegalStateException.
        service.destroy()
    }

    @Test
    fun aNewSurfaceRunsOneDrawingThreadAndDestroyingItEndsIt() {
        val view = gameView(startGame())
        // Counts live threads that have a BaseGameView frame on their stack.
        fun drawingThreads() = Thread.getAllStackTraces().values.count { stack -> stack.any { it.className == BaseGameView::class.java.name } }
        // A quick create, destroy, create cycle must leave exactly one drawing thread, not two.
        view.surfaceCreated(view.holder)
        view.surfaceDestroyed(view.holder)
        view.surfaceCreated(view.holder)
        // Gives the new thread time to start running.
        Thread.sleep(50)
        assertEquals(1, drawingThreads())
        view.surfaceDestroyed(view.holder)
        // There is no wait before this check, so surfaceDestroyed itself must end the thread
        // before it returns.
        assertEquals(0, drawingThreads())
    }

    @Test
    fun eachTickMovesFiresDropsBombsAndDraws() {
        val view = gameView(startGame())
        val w = BaseData.mWidthWithoutVirtualButtons
        GameData1.xSpeed = 2.5f
        view.tick()
        // One tick moves the tank by xSpeed × 3.3: 0.5w + 2.5 × 3.3 = 0.5w + 8.25.
        assertEquals(w * 0.5f + 2.5f * 3.3f, GameData1.mainX, 0.001f)
        GameData1.mainX = w * 0.95f
        view.tick()
        // Starting at 0.95w and moving right, the tank is held at 0.93w; the left side holds at
        // 0.07w in the same way.
        assertEquals(w * 0.93f, GameData1.mainX, 0.001f)
        GameData1.xSpeed = -2.5f
        GameData1.mainX = w * 0.05f
        view.tick()
        assertEquals(w * 0.07f, GameData1.mainX, 0.001f)
        GameData1.xSpeed = 0f
        // Ticks 4 to 10 produce no bullets and no sounds.
        repeat(7) { view.tick() }
        assertTrue(GameData1.playerBulletsVec.isEmpty() && players.isEmpty())
        view.tick()
        // Tick 11: four bullets from the tank's head, three of them scattered, each moved up once.
        assertEquals(listOf(R.raw.tankfire), players.sounds())
        assertEquals(4, GameData1.playerBulletsVec.size)
        assertEquals(GameData1.mainX, GameData1.playerBulletsVec[0][0])
        assertEquals(GameData1.mainY - w * 0.03f - 15f, GameData1.playerBulletsVec[0][1], 0.001f)
        val canvas = RecordingCanvas()
        // Ticks 12 to 100.
        repeat(89) { view.tick(canvas) }
        // The floor scrolls: the share of its bitmap that is moved to the right end changes each tick.
        val floorCuts = canvas.bitmaps.zip(canvas.drawnImages())
            .filter { (drawn, image) -> image == "floor.jpg" && drawn.second.left == 0 }.map { it.first.second.right }
        // Over 89 ticks, more than 60 different cut positions must appear.
        assertTrue(floorCuts.toSet().size > 60)
        // Tick 100: the small jet comes in from the left and drops two bombs at once.
        assertEquals(1, GameData1.enemiesVec.size)
        val jet = GameData1.enemiesVec[0]
        // The jet has type 4 (index 2) and health 40 (index 3), and it has moved once from x =
        // -100 by 4.2.
        assertEquals(listOf(-100f + 4.2f, 4f, 40f), listOf(jet[0], jet[2], jet[3]))
        assertEquals(2, GameData1.enemiesBulletsVec.size)
        assertEquals(R.raw.bombfall, players.sounds().last())
        // Nine volleys have been fired by tick 100.
        assertEquals(9, players.sounds().count { it == R.raw.tankfire })

        // Adds one enemy each of types 1, 2 and 3 next to the jet, plus one more bomb, so that a
        // single tick draws every sprite.
        GameData1.enemiesVec.addAll(listOf(arrayOf(100f, 50f, 1f, 250f), arrayOf(100f, 150f, 2f, 2000f), arrayOf(100f, 250f, 3f, 120f)))
        GameData1.enemiesBulletsVec.add(arrayOf(30f, 30f, 0f, 1f))
        canvas.bitmaps.clear()
        view.tick(canvas)
        assertEquals(
            setOf("floor.jpg", "tracks.png", "tank.png", "bigbomber.png", "blimp.png", "deltabomber.png", "deltajet.png",
                "bullet1.png", "dumbbomb.png", "fragbomb.png"),
            canvas.drawnImages().toSet()
        )
    }

    @Test
    fun aBombOnTheTankEndsTheRoundWithTheKillCount() {
        val game = startGame()
        val view = gameView(game)
        GameData1.killNums = 3
        // A bomb placed right on the tank's centre.
        GameData1.enemiesBulletsVec.add(arrayOf(GameData1.mainX, GameData1.mainY, 0f, 1f))
        view.tick()
        assertFalse(GameData1.isAlive)
        val canvas = RecordingCanvas()
        // Once the tank is dead, a tick draws only the three end texts and no bitmaps.
        view.tick(canvas)
        assertEquals(listOf("你被导弹击中了！！！", "本局结束，你一共消灭了 3 个敌人", "按返回键返回上一级"), canvas.texts)
        assertTrue(canvas.bitmaps.isEmpty())
        game.get().onBackPressed()
        assertTrue(game.get().isFinishing)
    }

    @Test
    fun gyroscopeSteersWithinTheSpeedLimits() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        sensors.addSensor(gyroscope)
        startGame()
        GameData1.ySpeed = 0f
        // Sends one gyroscope reading with x and y as the first two values.
        fun turn(x: Float, y: Float) = sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(floatArrayOf(x, y, 0f)).build()
        )
        turn(1f, 2f)
        // The speeds add up from reading to reading: xSpeed gains the y value and ySpeed gains the
        // x value.
        assertEquals(2f, GameData1.xSpeed)
        assertEquals(1f, GameData1.ySpeed)
        turn(5f, 0.6f)
        // xSpeed is 2 + 0.6 = 2.6, held at 2.5; ySpeed is 1 + 5 = 6, held at 5.3.
        assertEquals(2.5f, GameData1.xSpeed)
        assertEquals(5.3f, GameData1.ySpeed)
        turn(-20f, -20f)
        // Large negative readings are held at the same limits.
        assertEquals(-2.5f, GameData1.xSpeed)
        assertEquals(-5.3f, GameData1.ySpeed)
    }

    /** Runs the view's ticks and gives the tick on which each enemy type first came in. */
    private fun firstSpawns(view: GameView1, ticks: Int): Map<Float, Int> {
        val first = mutableMapOf<Float, Int>()
        for (tick in 1..ticks) {
            // Arrays compare by identity, so only arrays added during this tick count as new.
            val before = GameData1.enemiesVec.toSet()
            view.operate()
            // putIfAbsent keeps the first tick on which each type (index 2) appears.
            GameData1.enemiesVec.filter { it !in before }.forEach { first.putIfAbsent(it[2], tick) }
            // With no bullets there are no kills or hits to change the schedule.
            GameData1.playerBulletsVec.clear()
            GameData1.enemiesBulletsVec.clear()
        }
        return first
    }

    @Test
    fun enemiesComeInOnTheirTicksAndSoonerAsKillsRise() {
        // With no kills, the types first come in on ticks 100, 500, 800 and 5000.
        assertEquals(mapOf(4f to 100, 3f to 500, 1f to 800, 2f to 5000), firstSpawns(gameView(startGame()), 5000))
        val view = gameView(startGame())
        // Set after startGame, which resets the kill count to 0.
        GameData1.killNums = 10
        // With 10 kills each wait is a tenth shorter (100 → 90, 500 → 450, 800 → 720); type 2
        // cannot come within the 720 ticks run.
        assertEquals(mapOf(4f to 90, 3f to 450, 1f to 720), firstSpawns(view, 720))
    }
}
