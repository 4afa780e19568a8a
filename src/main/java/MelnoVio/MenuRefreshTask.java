package MelnoVio;

import java.util.TimerTask;

/**
 * Redraws the menu each tick and substitutes a fallback image while no ad has arrived.
 */
final class MenuRefreshTask extends TimerTask
{

    private MenuCanvas menu;
    private int frameCounter = 1;
  
    public MenuRefreshTask(MenuCanvas menu)
    {
        this.menu = menu;
    }

    public final void run()
    {        
        menu.mypaint();
        
        if (MenuCanvas.adImage == null)
        {
            MenuCanvas.adImage = MenuCanvas.tempImg;
            MenuCanvas.adUrl = "http://www.studio.example/";
        }
        if (MenuCanvas.moreImage == null)
        {
            MenuCanvas.moreImage = MenuCanvas.tempImg;
            MenuCanvas.moreUrl = "http://www.studio.example/";
        }
        // Requests a new ad every 25 ticks, then resets the counter.
        if (frameCounter % 25 == 0)
        {
            menu.getAdd();
            frameCounter = 0;
        }
        frameCounter++;
    }
}
