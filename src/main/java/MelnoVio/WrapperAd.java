/*
 * Full-screen ad canvas shown before the application either continues or exits. AdsForm stores the
 * midlet and mode, starts GetAddsData fetching a banner in a thread, and starts a 500 ms
 * AdCountdownTask. While no image is present, paint shows cycling loading text driven by
 * loadingTick. The ad library calls back adsReceived or adsReceivedError, and either path, like
 * the countdown reaching 30 ticks, stops the timer. With skipMode true the way out is
 * midlet.showLoading through a Skip command; otherwise it is midlet.midpStop through an Exit
 * command.
 */
package MelnoVio;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

public class WrapperAd extends Canvas implements CommandListener,
        AddsResponce
{

    // Ad image
    private Image adImage = null;
    // Command to view the full site
    private Command clickCommand;
    // Command to continue to the application
    private Command skipCommand;
    // Command to exit
    private Command exitCommand;
    // Ad's url
    private String adUrl;

    private String[] loadingTexts =
    {
        "Loading Data.", "Loading Data..", "Loading Data..."
    };
    /**
     * When true, leaving the ad goes to showLoading; when false, leaving it stops the midlet.
     * AdsForm sets it from continueOrExit.
     */
    boolean skipMode = true;
    ApplicationMidlet midlet;
    /**
     * The canvas size is read at construction, updated by sizeChanged and read again in AdsForm,
     * and paint uses it to fill and centre.
     */
    private int canvasWidth = getWidth();

    public void sizeChanged(int w, int h)
    {
        canvasWidth = w;
        canvasHeight = h;
    }
    private int canvasHeight = getHeight();
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Incremented by AdCountdownTask, it also picks the loading text; for example, tick 4 shows
     * loadingTexts[1].
     */
    int loadingTick = 0;
    /**
     * A static field that holds the GetAddsData created by the most recent AdsForm call.
     */
    public static GetAddsData getAds;

    public void AdsForm(ApplicationMidlet midlet,
            boolean continueOrExit)
    {
        loadingTick = 0;
        this.midlet = midlet;
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        
        skipMode = continueOrExit;
        
            getAds = new GetAddsData(midlet, "YOUR_ADS_APP_ID", canvasWidth, canvasHeight, this, Constants.AppStore, "true");

        getAds.getAdsBannerInThread();
        startTimer();

    }

    protected void paint(Graphics g)
    {

        // Background
        if (Constants.AppStore.equals("ovi"))
        {
            // For the "ovi" store the screen is white with black text; for any other store it is
            // black with white text.
            g.setColor(255, 255, 255);
        }
        else
        {
            g.setColor(0, 0, 0);
        }

        g.fillRect(0, 0, canvasWidth, canvasHeight);
        g.setFont(font);

        if (Constants.AppStore.equals("ovi"))
        {
            g.setColor(0, 0, 0);
        }
        else
        {
            g.setColor(255, 255, 255);
        }

        if (adImage != null)
        {
            g.drawImage(adImage, canvasWidth / 2, canvasHeight / 2, Graphics.HCENTER |
                    Graphics.VCENTER);
        }
        else
        {
            g.drawString(loadingTexts[loadingTick%3], canvasWidth / 2, canvasHeight / 2, 
                    Graphics.HCENTER | Graphics.TOP);
        }
    }

    public void startTimer()
    {
        // The null check stops repeated calls from scheduling a second countdown. stopTimer sets
        // timer back to null, so a later AdsForm can start a new one.
        if (timer == null)
        {
            timer = new Timer();
            timer.schedule(new AdCountdownTask(this), 500, 500);
        }
    }

    final void stopTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    // Receives the ad image and its URL
    public void adsReceived(Vector arg)
    {
        // arg must hold the image at index 0 and the URL at index 1.
        adImage = (Image) arg.elementAt(0);
        adUrl = (String) arg.elementAt(1);
        if (adImage != null)
        {
            this.repaint();
            this.serviceRepaints();
            try
            {
                // The old commands are removed before new ones are added, so a repeated callback
                // does not stack duplicate buttons.
                removeCommand(clickCommand);
                removeCommand(skipCommand);
                removeCommand(exitCommand);
            }
            catch (Exception e)
            {
                // Ignore exceptions in case commands were not added.
            }
            // Command to view the full site
            clickCommand = new Command("Click", Command.OK, 1);
            // Command to continue to the wrapper application
            skipCommand = new Command("Skip", Command.CANCEL, 2);
            // Command to exit
            exitCommand = new Command("Exit", Command.EXIT, 3);
            if (skipMode == true)
            {
                addCommand(clickCommand);
                addCommand(skipCommand);
            }
            else
            {
                addCommand(clickCommand);
                addCommand(exitCommand);
            }
            this.setCommandListener(this);
        }
        else
        {
            // A null image is handled the same way as a failed request.
            if (skipMode)
            {
                midlet.showLoading();
            }
            else
            {
                midlet.midpStop();
            }
        }
        // The timer is stopped on every outcome so that the countdown cannot later move away from
        // an ad that is on screen.
        stopTimer();
    }

    public void adsReceivedError(int error)
    {
        if (skipMode)
        {
            midlet.showLoading();
        }
        else
        {
            midlet.midpStop();
        }
        stopTimer();
    }

    /** Listener for command button actions  */
    public void commandAction(Command c, Displayable d)
    {
        // When view full site button is pressed
        if (c == clickCommand)
        {
            // The ad canvas stays the current screen after the request; only Skip or Exit moves
            // on.
            try
            {
                // Tell the midp to show the link.
                midlet.platformRequest(adUrl);
            }
            catch (ConnectionNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        if (c == skipCommand)
        {
            midlet.showLoading();
        }
        if (c == exitCommand)
        {
            midlet.midpStop();
        }
    }
}
