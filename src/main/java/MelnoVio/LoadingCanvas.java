/*
 * Shows a loading screen whose yellow bar fills over 20 timer ticks of 100 ms, then asks the
 * midlet for the menu. Its constructor also records the canvas size in Constants and builds the
 * scaled back image kept in the static field. The timer runs only while the canvas is shown:
 * showNotify starts it, and hideNotify or a full bar cancels it, so a hidden screen makes no
 * progress.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Built first: it fixes the screen size in Constants and loads the shared back image. When
 * shown, it fills a progress bar and then hands over to the menu.
 */
public class LoadingCanvas extends Canvas
{
    static Image back;
    private ApplicationMidlet midlet;
    private TextWriter textWriter = new TextWriter();
    private Timer timer;
    // Ticks every 100 ms; the menu follows after 20 ticks.
    private int progress = 0;
    private int fullProgress = 20;

    public LoadingCanvas(ApplicationMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Code that sizes images by Constants.CANVAS_WIDTH, such as the MenuCanvas constructor,
        // reads the values set here.
        Constants.CANVAS_WIDTH = getWidth();
        Constants.CANVAS_HEIGHT = getHeight();
        try
        {
            // On a 240x320 screen this gives a 50x30 image: 240 * 0.2083... truncates to 50, and
            // 320 * 0.09375 is 30.
            back = scaleImage(Image.createImage("/res/back.png"), (int)(Constants.CANVAS_WIDTH * 0.20833333333333337), (int)(Constants.CANVAS_HEIGHT * 0.09375));
        }
        catch (IOException e)
        {
            // On a failed load, back stays null.
            e.printStackTrace();
        }
    }

    /**
     * Nearest-pixel resize; the alpha of every pixel is kept.
     */
    static Image scaleImage(Image source, int width, int height)
    {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Integer division picks the nearest source pixel at or before the scaled point.
                // For example, in a 2x2 image scaled to 4x6, target (3,2) reads source row 2*2/6 =
                // 0 and column 3*2/4 = 1.
                pixels[y * width + x] = sourcePixels[(y * sourceHeight / height) * sourceWidth + x * sourceWidth / width];
            }
        }
        // Passing true makes the new image use each pixel's alpha byte, so transparent pixels stay
        // transparent.
        return Image.createRGBImage(pixels, width, height, true);
    }

    protected void showNotify()
    {
        // The null check stops a second showNotify from starting a second timer.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new TimerTask()
            {
                public void run()
                {
                    progress++;
                    if (progress >= fullProgress)
                    {
                        // The timer is cancelled before the hand-over so no later tick calls
                        // showMenu again.
                        stopTimer();
                        midlet.showMenu();
                    }
                    repaint();
                }
            }, 100, 100);
        }
    }

    protected void hideNotify()
    {
        stopTimer();
    }

    private void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    protected void paint(Graphics g)
    {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);
        textWriter.paint(g, "Loading...", width / 2, height / 2 - 2 * TextWriter.CELLH, TextWriter.HCENTER, TextWriter.TOP);
        g.setColor(246, 234, 46);
        g.drawRect(width / 4, height / 2, width / 2, TextWriter.CELLH);
        // The fill is width/2 * progress / fullProgress. On a 240-wide screen, 10 ticks fill 120 *
        // 10 / 20 = 60 pixels.
        g.fillRect(width / 4, height / 2, width / 2 * progress / fullProgress, TextWriter.CELLH);
    }
}
