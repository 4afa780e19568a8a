/*
 * Draws the main menu and routes keys and taps either to the open sub-screen or to the item list
 * and banner bars. While the canvas is shown, a timer runs MenuRefreshTask every 500 ms, starting
 * at once. getAdd sends two ad requests of the same size: one answers to adsReceived here, the
 * other to the game canvas. Choosing an item does one of three things. It resets and shows the
 * game canvas, switches the static currentScreen to a sub-screen, or stops the midlet. The
 * sub-screens return by setting currentScreen back to menuScreen.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * Main menu between a top and a bottom ad banner. Help, About and Disclaimer are drawn inside it
 * while currentScreen names them; they set it back to menuScreen to return.
 */
public class MenuCanvas extends Canvas implements AddsResponce
{
    ApplicationMidlet midlet;
    int scrollOffset = 0;
    static final int menuScreen = 0;
    static final int helpScreen = 1;
    static final int aboutScreen = 2;
    static final int disclaimerScreen = 3;
    /**
     * The field is static so the sub-screens, which get only this canvas, can set it back to
     * menuScreen.
     */
    static int currentScreen = menuScreen;
    // The banners shown, set by MenuRefreshTask (tempImg as the fallback) or by adsReceived.
    static Image topBanner;
    static Image bottomBanner;
    static String topBannerUrl;
    static String bottomBannerUrl;
    static Image tempImg;
    private HelpScreen help;
    private Aboutscreen about;
    private DisclamerScreen disclaimer;
    private String[] items = {"Start Game", "Help", "About", "Disclaimer", "Exit"};
    int selectedIndex = 0;
    // The height of the bars that GameCanvas places the banners in.
    private int bannerHeight = 50;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Each row adds 10 pixels to the font height, and the text sits 5 below the row's top.
     */
    private int itemHeight = font.getHeight() + 10;
    private Timer timer;

    public MenuCanvas(ApplicationMidlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        help = new HelpScreen(this);
        about = new Aboutscreen(this);
        disclaimer = new DisclamerScreen(this);
        try
        {
            // The fallback banner spans the full width at the banner height. If it fails to load,
            // tempImg stays null.
            tempImg = LoadingCanvas.scaleImage(Image.createImage("/res/banner.png"), Constants.CANVAS_WIDTH, bannerHeight);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    protected void showNotify()
    {
        if (timer == null)
        {
            timer = new Timer();
            // A delay of 0 runs the first refresh at once, so banners can be ready for the first
            // paint.
            timer.schedule(new MenuRefreshTask(this), 0, 500);
        }
    }

    protected void hideNotify()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    public void mypaint()
    {
        // serviceRepaints returns only after the pending paint has finished, so the screen is up
        // to date when mypaint returns.
        repaint();
        serviceRepaints();
    }

    /**
     * Asks for a menu banner and one for the game's bars.
     */
    void getAdd()
    {
        // Both requests are the full width by 50 high. This one answers to this canvas and the
        // next to the game canvas.
        new GetAddsData(midlet, "YOUR_ADS_APP_ID", Constants.CANVAS_WIDTH, bannerHeight, this, Constants.AppStore, "true").getAdsBannerInThread();
        new GetAddsData(midlet, "YOUR_ADS_APP_ID", Constants.CANVAS_WIDTH, bannerHeight, midlet.gameCanvas, Constants.AppStore, "true").getAdsBannerInThread();
    }

    public void adsReceived(Vector ad)
    {
        // Element 0 of the ad vector is the image and element 1 is its URL, and one ad fills both
        // bars. A null image leaves the current banners and URLs in place.
        Image image = (Image) ad.elementAt(0);
        if (image != null)
        {
            topBanner = bottomBanner = image;
            topBannerUrl = bottomBannerUrl = (String) ad.elementAt(1);
        }
    }

    // The banners shown stay.
    public void adsReceivedError(int error)
    {
    }

    protected void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // The screens measure themselves by the banners, which the first refresh tick provides.
        if (topBanner == null || bottomBanner == null)
        {
            return;
        }
        g.drawImage(topBanner, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(bottomBanner, 0, getHeight(), Graphics.BOTTOM | Graphics.LEFT);

        if (currentScreen == helpScreen)
        {
            help.drawScreen(g);
        }
        else if (currentScreen == aboutScreen)
        {
            about.drawScreen(g);
        }
        else if (currentScreen == disclaimerScreen)
        {
            disclaimer.drawScreen(g);
        }
        else
        {
            g.setFont(font);
            for (int i = 0; i < items.length; i++)
            {
                // For a font 12 pixels high, itemHeight is 22, so item 2 starts at 50 + 10 + 44 =
                // 104.
                int itemY = bannerHeight + 10 + i * itemHeight;
                if (i == selectedIndex)
                {
                    g.setColor(246, 234, 46);
                    g.fillRect(0, itemY, getWidth(), itemHeight);
                }
                g.setColor(0, 0, 0);
                g.drawString(items[i], getWidth() / 2, itemY + 5, Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected void keyPressed(int keyCode)
    {
        if (currentScreen == helpScreen)
        {
            help.handleKey(keyCode);
        }
        else if (currentScreen == aboutScreen)
        {
            about.handleKey(keyCode);
        }
        else if (currentScreen == disclaimerScreen)
        {
            disclaimer.handleKey(keyCode);
        }
        else
        {
            // Other keys change nothing, but the canvas still repaints.
            switch (keyCode)
            {
                case Constants.UP_KEY:
                    selectedIndex--;
                    if (selectedIndex < 0)
                    {
                        // Moving up from the first item wraps to the last, and moving down from
                        // the last wraps to the first.
                        selectedIndex = items.length - 1;
                    }
                    break;
                case Constants.DOWN_KEY:
                    selectedIndex++;
                    if (selectedIndex >= items.length)
                    {
                        selectedIndex = 0;
                    }
                    break;
                case Constants.OK_KEY:
                    selectItem();
                    break;
            }
        }
        repaint();
    }

    protected void pointerPressed(int x, int y)
    {
        if (currentScreen == helpScreen)
        {
            help.handlePointerPressed(x, y);
        }
        else if (currentScreen == aboutScreen)
        {
            about.handlePointerPressed(x, y);
        }
        else if (currentScreen == disclaimerScreen)
        {
            disclaimer.handlePointerPressed(x, y);
        }
        else if (y < bannerHeight)
        {
            midlet.iOpenUrl(topBannerUrl);
        }
        else if (y > getHeight() - bannerHeight)
        {
            midlet.iOpenUrl(bottomBannerUrl);
        }
        else if (y >= bannerHeight + 10 && (y - bannerHeight - 10) / itemHeight < items.length)
        {
            // With rows 22 high, a tap at y = 104 gives (104 - 60) / 22 = 2, which is About. The
            // check above keeps the index below items.length.
            selectedIndex = (y - bannerHeight - 10) / itemHeight;
            selectItem();
        }
        repaint();
    }

    private void selectItem()
    {
        switch (selectedIndex)
        {
            case 0:
                // The round is reset before the game canvas is shown, so it starts fresh each
                // time.
                midlet.gameCanvas.SetIninitalValues();
                Display.getDisplay(midlet).setCurrent(midlet.gameCanvas);
                break;
            case 1:
                currentScreen = helpScreen;
                break;
            case 2:
                currentScreen = aboutScreen;
                break;
            case 3:
                currentScreen = disclaimerScreen;
                break;
            case 4:
                midlet.midpStop();
                break;
        }
    }
}
