/*
 * Runs one screen of a vertical scrolling game on an MIDP Canvas. The player sprite hops between
 * six slots beside three poles while pooled insects and power items fall down the screen.
 * SetIninitalValues resets a round and schedules a GameLoopTask, holding this canvas, every 60 ms;
 * it must run before the first paint, because paintBackground reads the scroll arrays it creates.
 * Key and pointer handlers change the slot index, the banner selection and the gameStarted/canAct
 * flags, and paint reads those flags to choose between the running game, the start prompt, the
 * score screen and an orientation warning. Ad callbacks replace the banner images and the
 * click-through URL, which the OK key and the banner taps then open.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;

/**
 * Implements AddsResponce so an ad loader can push banner images and their target URL into
 * adsReceived or adsReceivedError.
 */
public class GameCanvas extends Canvas implements AddsResponce {
	/**
	 * Created lazily and only once, so a second call to SetIninitalValues does not schedule a
	 * second loop task.
	 */
	private Timer timer;
	/**
	 * Replaced by the real canvas height in the constructor, after full-screen mode is set;
	 * layoutHeight is the one that follows later sizeChanged calls.
	 */
	static int screenHeight = Constants.CANVAS_HEIGHT;
    private static int layoutHeight = Constants.CANVAS_HEIGHT;
    private static int screenWidth = Constants.CANVAS_WIDTH;
    private static int layoutWidth = Constants.CANVAS_WIDTH;
    /**
     * Selection value that stands for the game area; selection 0 is the top banner and playItem +
     * 1 is the bottom banner.
     */
    private int playItem = 1;
    private int selection = 1;
    /**
     * Whether the top [0] and bottom [1] banners take part in up/down cycling; with both true and
     * playItem 1 the selection range is 0..2.
     */
    private boolean[] navEnabled = {true, true};
    private int minSelection;
    private int maxSelection;
    public static boolean up = false;
    public static boolean down = false;
    public static boolean draw = false;
    private ApplicationMidlet midlet;
    static int topPadding = 0;    
    private static int columnCount = 2;
    /**
     * False while the canvas reports a size other than CANVAS_WIDTH x CANVAS_HEIGHT; paint then
     * shows only the orientation warning.
     */
    private boolean sizeOk;
    /**
     * Static, so the 0..5 cycle advanced in GenerateInsects carries over from one pool build to
     * the next instead of restarting at 0.
     */
    static int insectStep = 0;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    private static Image playerImage;
    static Sprite playerSprite;
    private static Sprite controlSprite;
    static boolean gameStarted = false;
    boolean gameOver = false;
    static int score = 0;
    private static int highScore = 0;
    private Image background; 
    /**
     * Gates scrolling in paintBackground and the touch controls; hideNotify, size changes and
     * every selection move clear it.
     */
    static boolean canAct = false;   
    /**
     * Number of equal-width frames across the control strip image; playerScale plays the same role
     * for the player strip.
     */
    private static int controlScale = 5;
    /**
     * Length of the insect pool; activeInsects picks how many of them are moved and painted, and
     * it reaches this full size only at the top level.
     */
    private static int insectPoolSize = 10;
    static int activeInsects;
    static int activePowers;    
    private static int playerScale = 6;
    private static int unitWidth;
    private static int unitHeight;
    private static int pixelStep = 1;
    private static int playerX;
    private static int playerY;
    static int playerFrame = 0;
    private static Image topAdImage = null;
    private static Image bottomAdImage = null;
    private static Image controlImage;
    private static String adUrl = "";
    public int number = 0;
    public int index;
    /**
     * Length of the power pool built by GeneratePower; activePowers must never exceed it.
     */
    public int Max_Power = 3;
    public static Image pole1;
    public static Image pole2;
    public static Image pole3;
    public boolean click = false;
    public Insects[] insects;
    public Power[] power;
    public int lifeBarY;
    /**
     * Current width of the green life bar in pixels; MaxLife is the width of its outline at full
     * life.
     */
    public int count;
    public int MaxLife;
    public int Power_Level;
    /**
     * Inset in pixels of the life bar from the left edge and from the top banner line.
     */
    public int Space = 5;
    public int minus;
    private Image lifeGainImage;
    private Image scoreGainImage;
    boolean showLifeGain = false;
    boolean showScoreGain = false;
    boolean showNextLevel = false;
    /**
     * Per-level fall speed and spacing, set from screen height in SetIninitalValues and
     * updateLevel.
     */
    static int insectSpeed;
    static int insectGap;
    private static int leftControlX;
    private static int controlY;
    private static int rightControlX;
    private Image scrollImage;
    private Image nextLevelImage;
    private Sprite[] pole1Sprites;
    private Sprite[] pole2Sprites;
    private Sprite[] pole3Sprites;
    /**
     * Positions of the two stacked background copies, which together form a continuous strip as
     * they scroll down.
     */
    private static int[] scrollX;
    private static int[] scrollY;
    static int[] pole1X;
    static int[] pole2X;
    static int[] pole3X;
    private static int[] poleY;
    private Sprite[] scrollSprites;

    /**
     * An exact match with the expected size is accepted without touching canAct; any other size
     * stops play and rescales the background to the new layout size so the warning screen has a
     * backdrop to fit it.
     */
    protected void sizeChanged(int w, int h) {
        if (w == Constants.CANVAS_WIDTH && h == Constants.CANVAS_HEIGHT) {
            layoutHeight = h;
            layoutWidth = w;
            sizeOk = true;
            return;
        }
        layoutHeight = h;
        layoutWidth = w;
        sizeOk = false;
        canAct = false;
        loadImages();
    }

    public GameCanvas(ApplicationMidlet myMidlet) {
     System.out.println("1");
        setFullScreenMode(true);
     
        sizeOk = true;
        // Read after setFullScreenMode so the size includes the area freed by full-screen mode.
        screenHeight = getHeight();
        screenWidth = getWidth();

        // Short screens get 15 px of padding, which moves both banner lines toward the edges: at a
        // height of 240 the top banner ends at y 35 and the bottom banner starts at y 205.
        if (screenHeight <= 240) {
            topPadding = 15;
        } else {
            topPadding = 0;
        }

        midlet = myMidlet;
        try {
            // Each pole is one eighth of the screen width and full height, e.g. 30 x 320 on a 240
            // x 320 screen.
            pole1 = LoadingCanvas.scaleImage(Image.createImage("/res/item/first.png"),
                    (int) (screenWidth
                            * 0.125),  screenHeight);
            pole2 = LoadingCanvas.scaleImage(Image.createImage("/res/item/second.png"),
                    (int) (screenWidth
                            * 0.125),  screenHeight);
            pole3 = LoadingCanvas.scaleImage(Image.createImage("/res/item/third.png"),
                    (int) (screenWidth
                            * 0.125),  screenHeight);

            // The gain popups are one third of the width by 3/16 of the height (80 x 60 on 240 x
            // 320); the next-level banner is 5/6 by 5/16 (200 x 100).
            lifeGainImage = LoadingCanvas.scaleImage(Image
                    .createImage("/res/item/lifeGain.png"), (int)(screenWidth * 0.3333333333333333),  (int)(screenHeight * 0.1875));
            scoreGainImage = LoadingCanvas.scaleImage(Image
                    .createImage("/res/item/scoreGain.png"), (int)(screenWidth * 0.3333333333333333),  (int)(screenHeight * 0.1875));
            nextLevelImage = LoadingCanvas.scaleImage(Image
                    .createImage("/res/item/next_level.png"), (int)(screenWidth * 0.8333333333333334),  (int)(screenHeight * 0.3125));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Order matters: loadSprites wraps scrollImage from loadImages and the pole images loaded
        // above, and the pole loop below reads the pole sprite widths.
        loadImages();
        loadSprites();
        
        pole1X = new int[columnCount];
        pole2X = new int[columnCount];
        pole3X = new int[columnCount];
        poleY = new int[columnCount];

        for (int i = 0; i < columnCount; i++) {
            // Poles are spaced by a margin of about 1/9.6 of the width; on a 240 wide screen the
            // margin is 25 and a pole is 30 wide, so the poles sit at x 25, 105 and 185.
            pole1X[i] = (int) (screenWidth * 0.10416666666666669); 
            pole2X[i] = pole1X[i] + 2 * (int) (screenWidth * 0.10416666666666669)
                    + pole1Sprites[i].getWidth();
            pole3X[i] = pole2X[i] + 2 * (int) (screenWidth * 0.10416666666666669)
                    + pole2Sprites[i].getWidth();

        }
        // Building the pools here ensures the arrays exist before the first paint or game tick
        // reads them.
        GenerateInsects();
        GeneratePower();
    }

   
   
    /**
     * Fills a new array and publishes it to the field only when every slot is set, so painting
     * never sees a half-built pool. Each slot is recreated until the retry test passes, so the
     * loop ends only when new Power() yields a passing item. Slot 1 may not share imageIndex with
     * slot 0 or sit exactly one sprite height above it. From slot 2 on, only the two-back test
     * applies: it needs an imageIndex different from slot j-2, and its y clause compares slots j-1
     * and j-2.
     */
    public void GeneratePower() {
        Power[] power = new Power[Max_Power];

        for (int j = 0; j < Max_Power; j++) {
            do {
                power[j] = new Power();

            } while (j != 0
                    && (j != 1
                            || power[j].imageIndex == power[j - 1].imageIndex || power[j].y == power[j - 1].y
                            - power[j - 1].power_Sprite.getHeight())
                    && (j < 2
                            || power[j].imageIndex == power[j - 2].imageIndex || power[j
                            - 1].y == power[j - 2].y
                            - power[j - 2].power_Sprite.getHeight()));
        }
        this.power = power;

    }

    /**
     * Builds a fresh pool of insectPoolSize insects and publishes it only when full. Insect 1 is
     * rerolled until both its imageIndex and its direction differ from insect 0. From insect 2 on,
     * only the insect two places back is compared, so neighbours two apart always differ in image
     * and direction.
     */
    public void GenerateInsects() {
        Insects[] insects = new Insects[insectPoolSize];

        for (int j = 0; j < insectPoolSize; j++) {
            do {

                insects[j] = new Insects();

            } while (j != 0
                    && (j != 1
                            || insects[j].imageIndex == insects[j - 1].imageIndex || insects[j].direction == insects[j - 1].direction)
                    && (j < 2
                            || insects[j].imageIndex == insects[j - 2].imageIndex || insects[j].direction == insects[j - 2].direction));

            // Advances insectStep once per insect and wraps 5 back to 0; a 10-insect build
            // starting at 0 leaves it at 4.
            if (insectStep < 5) {
                insectStep++;
            } else if (insectStep >= 5)
                insectStep = 0;
        }
        this.insects = insects;
    }

    /**
     * Only the first activePowers items move; the rest of the pool sits idle until updateLevel
     * raises the count.
     */
    final void movePowers() {
        for (int counter = 0; counter < activePowers; counter++) {
            power[counter].moveDown();
        }
    }

    private void paintPowers(Graphics g) {

        for (int i = 0; i < activePowers; i++) {
            Power power = this.power[i];
            // Frame and position are copied from the item's own fields every paint, so the fields
            // are the only source of truth.
            power.power_Sprite.setFrame(power.frame);
            power.power_Sprite.setPosition(power.x, power.y);
            power.power_Sprite.paint(g);

        }
    }

    final void moveInsects() {
        for (int j = 0; j < activeInsects; j++) {

            insects[j].moveDown();
        }
    }

    /**
     * Resets one round to level-one values and must run before the first paint. It also computes
     * controlY, the scroll and pole offsets and the selection bounds.
     */
    public void SetIninitalValues() {

        gameStarted = false;
        showLifeGain = false;
        showScoreGain = false;
        Max_Power = 3;
        // Puts the arrow controls just above the bottom banner line at screenHeight - 50 +
        // topPadding.
        controlY = screenHeight - 50 + topPadding - controlSprite.getHeight();
        showNextLevel = false;
        topAdImage = MenuCanvas.topBanner;
        bottomAdImage = MenuCanvas.bottomBanner;
        adUrl = MenuCanvas.topBannerUrl;
        draw = false;
        gameOver = false;
        score = 0;
        index = 2;
        playerFrame = 0;

        if (timer == null) {
            timer = new Timer();
            // First tick after 100 ms, then one every 60 ms for as long as the timer lives.
            timer.schedule(new GameLoopTask(this), 100, 60);
        }

        // Bounds used by HandleUp, HandleDown and pointerPressed to wrap selection; a disabled
        // banner is left out of the range.
        if (navEnabled[0]) {
            minSelection = 0;
        } else {
            minSelection = 1;
        }

        if (navEnabled[1]) {
            maxSelection = playItem + 1;
        } else {
            maxSelection = playItem;
        }

        // Centres the player vertically; only playerX changes as the player moves.
        playerY = screenHeight/ 2 - playerSprite.getHeight() / 2;
        down = false;
        up = false;
        canAct = false;
        // Life starts full at one third of the screen width: 80 px on a 240 wide screen, with
        // minus at 16.
        count = (2 * screenWidth) / 6;
        MaxLife = (2 * screenWidth) / 6;
        minus = count / 5;
        scrollX = new int[columnCount];
        scrollY = new int[columnCount];

        int scrollYOffset = 0;

        // Copy 0 starts at y 0 and copy 1 one image height above it at a negative y; the poles use
        // the same offsets so they scroll in step.
        for (int i = 0; i < columnCount; i++) {
            poleY[i] = scrollYOffset;
            scrollY[i] = scrollYOffset;
            scrollYOffset = scrollYOffset - scrollImage.getHeight();
            scrollX[i] = 0;

        }
        // Level-one values, matching the score-0 branch of updateLevel; on a 320 tall screen the
        // speed is 4 and the gap 7.
        activePowers = 1;
        activeInsects = 3;
        insectSpeed = (int) (screenHeight * 0.01284);
        insectGap = (int) (screenHeight * 0.02484);

        // Needs index set above and the pole positions from the constructor.
        updatePlayerPosition();
    }

    protected void hideNotify() {
        super.hideNotify();

        // Stops scrolling while hidden; play resumes only after OK or a tap in the game area.
        canAct = false;

    }
    protected void showNotify() {
        super.showNotify();

    }

    /**
     * background follows layoutWidth/layoutHeight, which sizeChanged updates; scrollImage keeps
     * the screen size measured at construction so the scrolling geometry stays fixed.
     */
    private void loadImages() {

        try {
            background = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), layoutWidth, layoutHeight);
            LoadingCanvas.scaleImage(Image.createImage("/res/back.png"),(int)(layoutWidth * 0.20833333333333337),(int)(layoutHeight * 0.09375));
            scrollImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/game_background.png"), screenWidth, screenHeight);
            
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * Loads the player and control strips. The unit width is one eighth of the screen, rounded
     * down to a multiple of the frame count and then multiplied by it. The whole strip therefore
     * holds exactly that many equal frames.
     */
    private void loadSprites() {
        try {

            unitWidth = (int) (screenWidth * 0.125);
            // On 240 x 320 with no padding this is (int)(220 * 2/11) = 40 px tall, and the player
            // strip becomes 180 x 40 with six 30 px frames.
            unitHeight = (int) ((screenHeight - 100 + 2 * topPadding) * 0.18181818181818182);
            if (unitWidth % playerScale != 0) {
                int offset = unitWidth % playerScale;
                unitWidth -= offset;
            }
            if (unitHeight % pixelStep != 0) {
                int offset = unitHeight % pixelStep;
                unitHeight -= offset;
            }
            unitWidth *= playerScale;
            
            playerImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/player.png"),unitWidth,unitHeight);
        } catch (Exception e) {
            System.out.println("Exception in the Boom image" + e);
        }
        // Frame width is the strip width divided back by playerScale, the rounded unit width from
        // above.
        playerSprite = new Sprite(playerImage, unitWidth / playerScale,
                unitHeight);

        try {
            // unitWidth and unitHeight are static and are recomputed here, so after this method
            // they hold the control values, e.g. a 150 px strip of five 30 px frames.
            unitWidth = (int) (screenWidth * 0.125);
            unitHeight = (int) ((screenHeight - 100 + 2 * topPadding) * 0.18181818181818182);
            if (unitWidth % controlScale != 0) {
                int offset = unitWidth % controlScale;
                unitWidth -= offset;
            }
            if (unitHeight % pixelStep != 0) {
                int offset = unitHeight % pixelStep;
                unitHeight -= offset;
            }
            unitWidth *= controlScale;
           
            controlImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/control.png"),unitWidth,unitHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        controlSprite = new Sprite(controlImage, unitWidth / controlScale,
                unitHeight);

        // Each of the columnCount copies is a one-frame sprite covering its whole image.
        scrollSprites = new Sprite[columnCount];
        pole1Sprites = new Sprite[columnCount];
        pole2Sprites = new Sprite[columnCount];
        pole3Sprites = new Sprite[columnCount];

        for (int i = 0; i < columnCount; i++) {
            scrollSprites[i] = new Sprite(scrollImage, scrollImage.getWidth(),
                    scrollImage.getHeight());
            pole1Sprites[i] = new Sprite(pole1, pole1.getWidth(), pole1
                    .getHeight());
            pole2Sprites[i] = new Sprite(pole2, pole2.getWidth(), pole2
                    .getHeight());
            pole3Sprites[i] = new Sprite(pole3, pole3.getWidth(), pole3
                    .getHeight());

        }

    }

    /**
     * Indices 0 and 1 are hard-coded, so columnCount must stay 2. Positions advance here, in
     * paint, so the scroll speed follows the repaint rate.
     */
    private void paintBackground(Graphics g) {

        scrollSprites[0].setFrame(0);
        scrollSprites[0].setPosition(scrollX[0], scrollY[0]);
        scrollSprites[0].paint(g);
        scrollSprites[1].setFrame(0);
        scrollSprites[1].setPosition(scrollX[1], scrollY[1]);
        scrollSprites[1].paint(g);
        pole1Sprites[0].setFrame(0);
        pole1Sprites[0].setPosition(pole1X[0], poleY[0]);
        pole1Sprites[0].paint(g);
        pole1Sprites[1].setFrame(0);
        pole1Sprites[1].setPosition(pole1X[1], poleY[1]);
        pole1Sprites[1].paint(g);
        pole2Sprites[0].setFrame(0);
        pole2Sprites[0].setPosition(pole2X[0], poleY[0]);
        pole2Sprites[0].paint(g);
        pole2Sprites[1].setFrame(0);
        pole2Sprites[1].setPosition(pole2X[1], poleY[1]);
        pole2Sprites[1].paint(g);
        pole3Sprites[0].setFrame(0);
        pole3Sprites[0].setPosition(pole3X[0], poleY[0]);
        pole3Sprites[0].paint(g);
        pole3Sprites[1].setFrame(0);
        pole3Sprites[1].setPosition(pole3X[1], poleY[1]);
        pole3Sprites[1].paint(g);

        if (gameStarted && canAct) {
            for (int i = 0; i < columnCount; i++) {
                // Moves by 3/320 of the height per paint, e.g. 3 px on a 320 tall screen, and only
                // while the game runs and canAct is set.
                scrollY[i] += (int) (screenHeight * 0.009375);
                poleY[i] += (int) (screenHeight * 0.009375);

                // When copy 0 has left the bottom, the whole stack is rebuilt at 0 and minus one
                // image height, giving a seamless loop.
                if (scrollY[0] >= screenHeight) {
                    int offset = 0;
                    for (int j = 0; j < columnCount; j++) {
                        scrollY[j] = offset;
                        offset -= scrollImage.getHeight();
                        scrollX[j] = 0;
                    }
                }

                if (poleY[0] >= screenHeight) {
                    int offset = 0;
                    for (int j = 0; j < columnCount; j++) {
                        poleY[j] = offset;
                        offset -= scrollImage.getHeight();

                    }
                }
            }
        }
    }

    private void paintInsects(Graphics g) {

        for (int i = 0; i < activeInsects; i++) {
            insects[i].paint(g);
        }
    }

    public void paintLifeBar(Graphics g) {
        // Places the bar Space pixels below the top banner line; its height is 2% of the screen (6
        // px at 320), and the green fill shrinks inside the fixed black outline as count falls.
        lifeBarY = 50 + Space - topPadding;
        g.setColor(0, 255, 0);
        g.fillRect(Space, lifeBarY, count, (int) (screenHeight * 0.02));
        g.setColor(0, 0, 0);
        g.drawRect(Space, lifeBarY, MaxLife, (int) (screenHeight * 0.02));

    }

    /**
     * Frame 1 is drawn at 1/24 of the width on the left and frame 2 flush with the right edge. The
     * x values stored here are what pointerPressed hit-tests against.
     */
    private static void paintControls(Graphics g) {
        leftControlX = (int) (screenWidth * 0.04166666666666666);
        controlSprite.setFrame(1);
        controlSprite.setPosition(leftControlX, controlY);
        controlSprite.paint(g);

        rightControlX = screenWidth
                - controlSprite.getWidth();
        controlSprite.setFrame(2);
        controlSprite.setPosition(rightControlX, controlY);
        controlSprite.paint(g);
    }

    /**
     * Chooses one of six screens from gameStarted, sizeOk and gameOver. Within a screen, later
     * draws land on top, so banners, back button and controls overlay the playfield.
     */
    public void paint(Graphics g) {
    	if(gameStarted)
    	{
            if (!sizeOk) {
                paintBackButton(g);
                paintOrientationWarning(g);

                return;
            }
            if (!gameOver) {

                // Runs every frame, so the stored high score keeps up with the live score.
                updateHighScore();
                paintBackground(g);
                paintPlayer(g);
                paintPowers(g);
                paintInsects(g);
                paintLifeBar(g);
                
                g.setFont(font);
                g.setColor(255, 255, 255);               
                g.drawString("Score : " + score, screenWidth / 2, screenHeight - 50
                        - font.getHeight(), Graphics.HCENTER | Graphics.TOP);
               

                if (showLifeGain) {
                    g.drawImage(lifeGainImage, screenWidth / 2, screenHeight / 2,
                            Graphics.HCENTER | Graphics.VCENTER);
                }
                if (showScoreGain) {
                    g.drawImage(scoreGainImage, screenWidth / 2, screenHeight / 2,
                            Graphics.HCENTER | Graphics.VCENTER);
                }
                if (showNextLevel) {
                    g.drawImage(nextLevelImage, screenWidth / 2, screenHeight / 2,
                            Graphics.HCENTER | Graphics.VCENTER);
                }
                paintMenuBars(g);
                paintBackButton(g);
                paintControls(g);
                // Runs after drawing each frame, so level settings change between frames.
                updateLevel();

            } else if (gameOver) {
                updateHighScore();
                paintBackground(g);
                g.setFont(font);
                g.setColor(255, 255, 255);
                g.drawString("Score : " + score, screenWidth / 2, screenHeight /2- font.getHeight(),
                        Graphics.HCENTER | Graphics.TOP);
                g.drawString("High Score : " + highScore, screenWidth / 2, screenHeight /2,
                        Graphics.HCENTER | Graphics.TOP);
                g.drawString("Press Back to restart", screenWidth / 2, screenHeight / 2 + font
                        .getHeight(), Graphics.HCENTER | Graphics.TOP);
                paintMenuBars(g);
                paintBackButton(g);

            }
    	}
    	else if(!gameStarted)
    	{
            if (sizeOk) {

     if (gameOver) {
                    updateHighScore();
                    paintBackground(g);
                    g.setFont(font);
                    g.setColor(255, 255, 255);
                    g.drawString("Score : " + score, screenWidth / 2, screenHeight / 2 - font
                            .getHeight(), Graphics.HCENTER | Graphics.TOP);
                    g.drawString("High Score : " + highScore, screenWidth / 2, screenHeight / 2,
                            Graphics.HCENTER | Graphics.TOP);
                    paintMenuBars(g);
                    paintBackButton(g);

                } else if (!gameOver) {
                    updateHighScore();
                    paintBackground(g);
                    paintPlayer(g);
                    paintInsects(g);
                    paintPowers(g);
                   
                    g.setColor(255, 255, 255);
                    g.setFont(font);
                     g.drawString("press ok to start", screenWidth / 2, screenHeight - 50
                            + topPadding - font.getHeight(), Graphics.HCENTER | Graphics.TOP);
                    paintLifeBar(g);
                    paintMenuBars(g);
                    paintBackButton(g);
                    paintControls(g);
                    updateLevel();
                }
            } else if (!sizeOk) {
            	// Here background has already been rescaled by sizeChanged to the new layout size.
            	g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
                paintOrientationWarning(g);
            }
    	}
    }

    /**
     * Reads the high score stored under "HighScore" through rms_counter. An empty value counts as
     * 0, and an unparsable value leaves the previous highScore in place. The score is written back
     * when it ties or beats the stored value: stored "1200" with score 1500 stores "1500".
     */
    private static void updateHighScore() {
        String hscore = rms_counter.Get("HighScore");

        if (hscore.length() == 0) {
            highScore = 0;
        } else {
            try {
                highScore = Integer.parseInt(hscore);
            } catch (NumberFormatException e) {
            }
        }
        if (highScore <= score|| highScore==0) {
            highScore = score;
            rms_counter.Set("HighScore", "" + highScore);
        }
    }

    private void paintOrientationWarning(Graphics g) {
        // Uses the live canvas size rather than the stored screen size, so the text is centred for
        // the new orientation.
        int width = this.getWidth();
        int height = this.getHeight();

        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", width / 2, 55,
                Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", width / 2, 75, Graphics.HCENTER
                | Graphics.TOP);
        g.drawString("Please switch back to", width / 2, 95, Graphics.HCENTER
                | Graphics.TOP);
        g.drawString("previous screen orientation", width / 2, 115,
                Graphics.HCENTER | Graphics.TOP);
    }

    private static void paintBackButton(Graphics g) {
        // Anchored at the bottom-right of the layout size; LoadingCanvas.back must already be
        // loaded.
        g.drawImage(LoadingCanvas.back, layoutWidth
                - LoadingCanvas.back.getWidth(), layoutHeight
                - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    private static void paintPlayer(Graphics g) {
    	   
        playerSprite.setFrame(playerFrame);
        // With the Sprite's default reference pixel at (0,0), playerX/playerY give the top-left
        // corner of the frame.
        playerSprite.setRefPixelPosition(playerX, playerY);
        playerSprite.paint(g);
       
    }

    /**
     * Maps the six slots to positions: even indices stand left of a pole, offset by 60% of the
     * player width, and odd indices stand right of it, offset by 60% of the pole width. Odd slots
     * also use frame 3 instead of 0. On a 240 wide screen with a 30 px player, index 0 is x 7,
     * index 1 x 43 and index 2 x 87. An index outside 0..5 leaves playerX unchanged.
     */
    private void updatePlayerPosition() {

        if (index == 0) {
            playerX = pole1X[0]
                    - (int) (0.6 * playerSprite.getWidth());
            click = false;

        }

        else if (index == 1) {
            playerX = pole1X[0]
                    + (int) (0.6 * pole1.getWidth());
            click = true;

        }

        else if (index == 2) {
            playerX = pole2X[0]
                    - (int) (0.6 * playerSprite.getWidth());
            click = false;

        }

        else if (index == 3) {
            playerX = pole2X[0]
                    + (int) (0.6 * pole1.getWidth());
            click = true;
        }

        else if (index == 4) {
            playerX = pole3X[0]
                    - (int) (0.6 * playerSprite.getWidth());
            click = false;
        }

        else if (index == 5) {
            playerX = pole3X[0]
                    + (int) (0.6 * pole1.getWidth());
            click = true;
        }

        if (!click) {
            playerFrame = 0;

        } else if (click) {
            playerFrame = 3;
           
        }

    }

    /**
     * Draws the selection highlight and then the banners. Any exception, such as drawImage
     * rejecting a null banner, skips the rest silently.
     */
    private void paintMenuBars(Graphics g) {
    	try
    	{
        if (selection == 0) {

            g.setColor(246, 234, 46);
            // A 2 px yellow line along the bottom edge of the top banner area marks the top banner
            // as selected.
            g.fillRect(0, 50 - topPadding, MenuCanvas.topBanner.getWidth(), 2);
            System.out.println("Helllo upper seletion");
        }

        if (selection == (playItem + 1)) {
            g.setColor(246, 234, 46);
            g.fillRect(0, screenHeight - 50 - 2 + topPadding, MenuCanvas.bottomBanner
                    .getWidth(), MenuCanvas.bottomBanner.getHeight());
            System.out.println("Helllo down seletion");
        }

        // The top banner hangs by its bottom edge from y 50 - topPadding, and the bottom banner
        // starts at screenHeight - 50 + topPadding.
        g.drawImage(topAdImage, 0, 50 - topPadding,Graphics.BOTTOM|Graphics.LEFT);
        g.drawImage(bottomAdImage, 0, screenHeight - 50 + topPadding,Graphics.TOP|Graphics.LEFT);
    	}
    	catch (Exception e)
		{   		
			return;
		}
    }

    public void mypaint() {

        repaint();
        // Blocks the caller until the pending paint has finished.
        this.serviceRepaints();

    }

   
    protected void keyReleased(int keyCode) {

        // Any nonzero key code clears both direction flags.
        if (keyCode != 0) {
            up = false;
            down = false;

        }

    }

    public void keyPresssedMenu(int keyCode) {

        // All keys are ignored while the canvas has the wrong size.
        if (sizeOk) {
            // raw device key codes: soft keys and navigation keys
            switch (keyCode) {
            case Constants.RIGHT_SOFT_KEY:
                restart();
                break;
            case Constants.OK_KEY:
                // OK on either banner opens the current ad URL, and failures are ignored. OK on
                // the game area starts play only if no gain or level popup is showing.
                if (selection == 0 || selection == (playItem + 1)) {
                    try {
                        midlet.platformRequest(adUrl);

                    } catch (Exception e) {

                    }
                } else {
                    if (selection == playItem) {
                        if (!showNextLevel && !showLifeGain && !showScoreGain) {
                            canAct = true;
                            gameStarted = true;
                            System.out.println("Helllo value of begin game= "
                                    + gameStarted);

                        }
                    }
                }

                break;
            case Constants.RIGHT_KEY:
                moveRight();
                break;
            case Constants.LEFT_KEY:
                moveLeft();
                break;
            case Constants.DOWN_KEY:
                HandleDown();
                break;
            case Constants.UP_KEY:
                HandleUp();
                break;
            case KEY_NUM4:
                moveLeft();
                break;
            case KEY_NUM6:
                moveRight();
                break;
            }

        }

    }

    protected void keyPressed(int keyCode) {

        keyPresssedMenu(keyCode);

    }

    /**
     * Wraps below minSelection to maxSelection: with range 0..2, up from 0 goes to 2. It also
     * clears canAct, pausing the scroll until the game is restarted with OK.
     */
    public void HandleUp() {
        selection--;
        canAct = false;
        if (selection < minSelection) {
            selection = maxSelection;
        }
        
    }

    public void HandleDown() {
        selection++;
        canAct = false;
        if (selection > maxSelection) {
            selection = minSelection;
        }
    }

    /**
     * Acts only while the next-level popup is shown and only when the score equals a threshold
     * exactly, from 0 to 4000 in steps of 1000. On a 320 tall screen, 1000 gives 5 insects, speed
     * 6 and gap 9. The counts set here must not exceed the pool sizes of 10 insects and Max_Power
     * items.
     */
    private void updateLevel() {
        if (showNextLevel) {

            if (score == 0) {
                activePowers = 1;
                activeInsects = 3;
                insectSpeed = (int) (screenHeight * 0.01284);
                insectGap = (int) (screenHeight * 0.02484);

            } else if (score == 1000) {

                activePowers = 2;
                activeInsects = 5;
                insectSpeed = (int) (screenHeight * 0.01884);
                insectGap = (int) (screenHeight * 0.03084);
                System.out.println("Level Changesssssss");

            } else if (score == 2000) {
                activePowers = 3;
                activeInsects = 6;
                insectSpeed = (int) (screenHeight * 0.02484);
                insectGap = (int) (screenHeight * 0.03684);

            } else if (score == 3000) {
                activePowers = 3;
                activeInsects = 8;
                insectSpeed = (int) (screenHeight * 0.025);
                insectGap = (int) (screenHeight * 0.028125);
            } else if (score == 4000) {
                activePowers = 3;
                activeInsects = 10;
                insectSpeed = (int) (screenHeight * 0.03084);
                insectGap = (int) (screenHeight * 0.04284);
            }
        }
    }

    public void moveLeft() {
        // Index is clamped to 0..5, and the position is recomputed even when it does not change.
        if (index > 0) {
            index--;
        }

        updatePlayerPosition();
    }

    public void moveRight() {
        if (index < 5) {
            index++;
        }

        updatePlayerPosition();
    }

    /**
     * Rebuilds both pools after returning to the menu, so the next round gets new insects and
     * powers.
     */
    private void restart() {
        midlet.showMenu();
        GenerateInsects();
        GeneratePower();

    }

    /**
     * Touch zones are tested in order: the bottom banner strip, except the back button corner,
     * then the top banner strip, then the back button, then the game area between the banner
     * lines. Both banner taps move the selection like the keys and open the ad URL.
     */
    protected void pointerPressed(int pointerX, int pointerY) {
        if (sizeOk) {
            if ((pointerY > screenHeight - 50 + topPadding && pointerY < screenHeight
                    - LoadingCanvas.back.getHeight())
                    || (pointerX < screenWidth - LoadingCanvas.back
                            .getWidth() && pointerY > screenHeight - 50
                            + topPadding)) {
 
                selection++;
                canAct = false;

                if (selection > maxSelection) {
                    selection = minSelection;
                }
                try {
                    midlet.platformRequest(adUrl);
                } catch (Exception e) {
                
                }
            } else if ((pointerY > 0 && pointerY < 50 - topPadding)) {
               
                selection--;
                canAct = false;

                if (selection < minSelection) {
                    selection = maxSelection;
                }
                 try {
                    midlet.platformRequest(adUrl);
                } catch (Exception e) {
                
                }
            } else if (pointerX > screenWidth - LoadingCanvas.back.getWidth()
                    && pointerY > screenHeight - LoadingCanvas.back.getHeight()) {
            	restart();
            } else if ((pointerX > 0 && pointerY > 50 - topPadding && pointerY < screenHeight
                    - 50 + topPadding)) {
                // The first tap in the game area starts play; later taps only move the player when
                // they land inside one of the two control sprites.
                if (!gameStarted || !canAct) {
                    selection = playItem;
                    canAct = true;
                    GameCanvas.gameStarted = true;
                } else if (gameStarted && canAct) {
                    if (pointerX >= leftControlX
                            && pointerX < leftControlX
                                    + controlSprite.getWidth()
                            && pointerY > controlY
                            && pointerY < controlY
                                    + controlSprite.getHeight()) {
                        moveLeft();
                    } else if (pointerX >= rightControlX
                            && pointerX < rightControlX
                                    + controlSprite.getWidth()
                            && pointerY > controlY
                            && pointerY < controlY
                                    + controlSprite.getHeight()) {
                        moveRight();
                    }
                }
            }
        }
    }

    protected void pointerReleased(int x, int y) {
        if (sizeOk) {
            up = false;
            down = false;

            // Only releases in the band between the banner lines reach keyReleased, which clears
            // the same flags again for any nonzero code.
            if (y < (screenHeight - 50 - topPadding - font.getHeight() - 2)
                    && y > 50) {
                keyReleased(Constants.OK_KEY);
            }
        }
    }

    protected void pointerDragged(int x, int y) {
    }

    public void adsReceived(Vector response) {

        // Expects the image at element 0 and the target URL at element 1; the same image is used
        // for both banners.
        Image img = (Image) response.elementAt(0);
        String url = (String) response.elementAt(1);
        topAdImage = img;
        adUrl = url;
        bottomAdImage = img;
        // A null image falls back to the menu's top banner along with a default URL.
        if (topAdImage == null) {
            topAdImage = MenuCanvas.topBanner;
            adUrl = "http://www.ads.example/";
        }
        if (bottomAdImage == null) {
            bottomAdImage = MenuCanvas.topBanner;
        }
       // Repaints at once so the new banner shows without waiting for the game loop.
       mypaint();

    }

    public void adsReceivedError(int i) {
        try {
            // On any ad error both banners fall back to the menu's top banner with a default URL.
            bottomAdImage = topAdImage = MenuCanvas.topBanner;
            adUrl = "http://www.ads.example/";
      
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
