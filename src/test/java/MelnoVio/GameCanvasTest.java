/*
 * Drives GameCanvas inside the running emulator. Class setup opens the game from the menu and
 * cancels its timer, so each test advances the loop by calling GameLoopTask.run itself. Before
 * each test, startRound resets the round, moves every insect and power 1000 pixels above the
 * screen, paints once and presses OK, so nothing touches the player unless a test puts it there.
 * The game fields are static or shared across tests, so each test depends on that reset.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameCanvasTest
{
    private static GameCanvas game;
    private static MenuCanvas menu;
    private static Graphics g;
    private GameLoopTask loop;

    @BeforeClass
    public static void startGame() throws Exception
    {
        ApplicationMidlet midlet = Phone.start();
        midlet.showMenu();
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        menu = (MenuCanvas) Phone.current();
        game = midlet.gameCanvas;
        // The fresh menu has Start Game selected, so OK resets the round and shows the game
        // canvas.
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the game", () -> Phone.current() == game);
        // The tests run the game loop's ticks themselves, so they stop its timer.
        Field timer = GameCanvas.class.getDeclaredField("timer");
        // The timer field is private, so reflection must open it before the test can read it.
        timer.setAccessible(true);
        ((Timer) timer.get(game)).cancel();
        // An off-screen Graphics the size of the canvas lets tests call paint directly.
        g = Phone.graphics();
    }

    // A fresh round with every insect and power far above the screen, started with OK.
    @Before
    public void startRound()
    {
        game.SetIninitalValues();
        for (int i = 0; i < game.insects.length; i++)
        {
            // At -1000, no insect or power can reach the player during the few ticks a test runs.
            game.insects[i].y = -1000;
        }
        for (int i = 0; i < game.power.length; i++)
        {
            game.power[i].y = -1000;
        }
        game.paint(g);
        game.keyPressed(Constants.OK_KEY);
        // Each test gets a new loop task tied to the same canvas.
        loop = new GameLoopTask(game);
    }

    // A tick of the game loop; its repaint is served before the test paints again.
    private void tick()
    {
        loop.run();
        game.serviceRepaints();
    }

    // Puts the insect (or power) on the player; paint places the sprites, then a tick.
    private void touchAndTick(Insects insect, Power power)
    {
        if (insect != null)
        {
            insect.x = GameCanvas.playerSprite.getX();
            insect.y = GameCanvas.playerSprite.getY();
        }
        else
        {
            power.x = GameCanvas.playerSprite.getX();
            power.y = GameCanvas.playerSprite.getY();
        }
        game.paint(g);
        tick();
    }

    @Test
    public void okStartsTheFall()
    {
        // The reset clears gameStarted, so the check before OK shows that OK is what starts the
        // fall.
        game.SetIninitalValues();
        assertFalse(GameCanvas.gameStarted);
        game.keyPressed(Constants.OK_KEY);
        assertTrue(GameCanvas.gameStarted && GameCanvas.canAct);
        int y = game.insects[0].y;
        int powerY = game.power[0].y;
        tick();
        // One tick moves each falling insect and power down by insectSpeed.
        assertEquals(y + GameCanvas.insectSpeed, game.insects[0].y);
        assertEquals(powerY + GameCanvas.insectSpeed, game.power[0].y);
    }

    @Test
    public void keysAndControlsMoveThePlayer()
    {
        // The player starts at place 2 of the six places 0 to 5. The number keys 6 and 4 act as
        // right and left.
        assertEquals(2, game.index);
        game.keyPressed(Constants.LEFT_KEY);
        assertEquals(1, game.index);
        game.keyPressed(Canvas.KEY_NUM6);
        assertEquals(2, game.index);
        game.keyPressed(Constants.RIGHT_KEY);
        assertEquals(3, game.index);
        game.keyPressed(Canvas.KEY_NUM4);
        assertEquals(2, game.index);
        // The controls stand above the bottom bar at the left and right edges.
        game.pointerPressed(20, 250);
        assertEquals(1, game.index);
        game.pointerPressed(225, 250);
        assertEquals(2, game.index);
    }

    @Test
    public void moveStopsAtTheFirstAndLastPlace()
    {
        // Four moves right from place 2 would pass 5, so the last one is ignored. One left then
        // gives 4, and six more lefts stop at 0.
        for (int i = 0; i < 4; i++)
        {
            game.moveRight();
        }
        assertEquals(5, game.index);
        game.moveLeft();
        for (int i = 0; i < 6; i++)
        {
            game.moveLeft();
        }
        assertEquals(0, game.index);
    }

    @Test
    public void insectTakesLifeAndGameEndsOnlyOnceLifeIsGone()
    {
        // Each insect touch costs 4 life. At exactly 4 the touch leaves 0 without ending the game,
        // and only a touch at 0 sets gameOver.
        int life = game.count;
        touchAndTick(game.insects[0], null);
        assertEquals(life - 4, game.count);
        game.count = 4;
        touchAndTick(game.insects[0], null);
        assertEquals(0, game.count);
        assertFalse(game.gameOver);
        touchAndTick(game.insects[0], null);
        assertTrue(game.gameOver);
    }

    @Test
    public void powerGivesLifeUpToMaxLifeThenScore()
    {
        // From MaxLife - 15, a power adds 10 to reach MaxLife - 5. The next is capped at MaxLife
        // and flags the life gain. At full life the third gives 10 score instead, for 30 in all.
        game.count = game.MaxLife - 15;
        touchAndTick(null, game.power[0]);
        assertEquals(game.MaxLife - 5, game.count);
        // A collected power is sent back above the screen.
        assertTrue(game.power[0].y < 0);
        touchAndTick(null, game.power[0]);
        assertEquals(game.MaxLife, game.count);
        assertTrue(game.showLifeGain);
        touchAndTick(null, game.power[0]);
        assertEquals(game.MaxLife, game.count);
        assertEquals(30, GameCanvas.score);
        assertTrue(game.showScoreGain);
    }

    // One loop, as in the program, over two rounds: the levels count from each round's start.
    @Test
    public void levelTwoAppliesAtAThousandOfTheRound()
    {
        // Thirty pickups raise the first round's score before the reset, so reaching level two
        // afterwards proves the levels count from the new round's start.
        for (int i = 0; i < 30; i++)
        {
            touchAndTick(null, game.power[0]);
        }
        game.SetIninitalValues();
        tick();
        game.keyPressed(Constants.OK_KEY);
        for (int i = 0; i < 100; i++)
        {
            // Each pickup at full life adds 10, so level two appears only on the 100th pickup, at
            // 1000.
            assertFalse(game.showNextLevel);
            touchAndTick(null, game.power[0]);
        }
        assertTrue(game.showNextLevel);
        assertEquals(1000, GameCanvas.score);
        game.paint(g);
        // The level-two counts of 5 insects and 2 powers take effect once the canvas is painted.
        assertEquals(5, GameCanvas.activeInsects);
        assertEquals(2, GameCanvas.activePowers);
    }

    @Test
    public void theLoopNeverSeesAHalfFilledPool() throws Exception
    {
        final Throwable[] failure = new Throwable[1];
        // The mover thread keeps calling the move methods while the test thread regenerates both
        // pools five times. The first throwable is kept and ends the mover's loop.
        Thread mover = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted() && failure[0] == null)
            {
                try
                {
                    game.moveInsects();
                    game.movePowers();
                }
                catch (Throwable t)
                {
                    failure[0] = t;
                }
            }
        });
        mover.start();
        for (int i = 0; i < 5; i++)
        {
            game.GenerateInsects();
            game.GeneratePower();
        }
        // Interrupting sets the flag the mover's loop checks, and join waits until it has stopped.
        mover.interrupt();
        mover.join();
        assertEquals(null, failure[0]);
    }

    @Test
    public void aTurnedScreenIgnoresKeysAndTapsUntilTurnedBack()
    {
        // Swapping width and height turns the screen, which clears canAct, so the key and the tap
        // leave the player at place 2.
        game.sizeChanged(Constants.CANVAS_HEIGHT, Constants.CANVAS_WIDTH);
        game.keyPressed(Constants.LEFT_KEY);
        game.pointerPressed(20, 250);
        assertEquals(2, game.index);
        assertFalse(GameCanvas.canAct);
        // Restoring the first size lets the next key move the player again.
        game.sizeChanged(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
        game.keyPressed(Constants.LEFT_KEY);
        assertEquals(1, game.index);
    }

    @Test
    public void gameOverKeepsTheHighScore()
    {
        touchAndTick(null, game.power[0]);
        // Get returns an empty string for a key never stored, so the expected best is the larger
        // of any stored score and this round's score.
        String stored = rms_counter.Get("HighScore");
        int best = Math.max(stored.length() == 0 ? 0 : Integer.parseInt(stored), GameCanvas.score);
        game.count = 0;
        touchAndTick(game.insects[0], null);
        assertTrue(game.gameOver);
        // The check comes after this paint, which is where the stored high score is expected to be
        // updated.
        game.paint(g);
        assertEquals("" + best, rms_counter.Get("HighScore"));
    }

    @Test
    public void backReturnsToTheMenuAndStartGameBeginsAFreshRound()
    {
        game.gameOver = true;
        // Going through the display delivers the key on the event thread, as a real key press
        // would arrive.
        Phone.display().keyPressed(Constants.RIGHT_SOFT_KEY);
        Phone.await("the menu", () -> Phone.current() == menu);
        menu.selectedIndex = 0;
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the game", () -> Phone.current() == game);
        assertFalse(game.gameOver);
        assertEquals(0, GameCanvas.score);
        assertEquals(game.MaxLife, game.count);
        // A tap at the bottom-right corner of a fresh round also returns to the menu.
        Phone.display().pointerPressed(Constants.CANVAS_WIDTH - 1, Constants.CANVAS_HEIGHT - 1);
        Phone.await("the menu", () -> Phone.current() == menu);
    }

    @Test
    public void upAndDownSelectTheAdBarsAndOkOpensThem()
    {
        // The fake ad is a 240x50 image and its URL, the same shape the ad library delivers.
        Vector ad = new Vector();
        ad.addElement(Image.createImage(Constants.CANVAS_WIDTH, 50));
        ad.addElement("http://localhost/game");
        game.adsReceived(ad);
        Phone.urls.clear();
        // UP selects the top bar and OK opens its URL. From there, two DOWNs select the bottom
        // bar.
        game.keyPressed(Constants.UP_KEY);
        game.keyPressed(Constants.OK_KEY);
        Phone.await("the top bar's URL", () -> Phone.urls.contains("http://localhost/game"));
        Phone.urls.clear();
        game.keyPressed(Constants.DOWN_KEY);
        game.keyPressed(Constants.DOWN_KEY);
        game.keyPressed(Constants.OK_KEY);
        Phone.await("the bottom bar's URL", () -> Phone.urls.contains("http://localhost/game"));
        game.keyPressed(Constants.UP_KEY);
    }

    @Test
    public void rmsCounterRewritesAValueInPlace() throws Exception
    {
        // A key that was never stored reads as an empty string.
        assertEquals("", rms_counter.Get("Absent"));
        rms_counter.Set("Level", "1");
        int records = records();
        rms_counter.Set("Level", "22");
        // Writing a longer value keeps the record count unchanged, so the value is replaced and
        // not appended.
        assertEquals(records, records());
        assertEquals("22", rms_counter.Get("Level"));
    }

    private static int records() throws Exception
    {
        // True creates the store if it is absent. Closing it again keeps each open paired with a
        // close.
        RecordStore store = RecordStore.openRecordStore("counter", true);
        int records = store.getNumRecords();
        store.closeRecordStore();
        return records;
    }
}
