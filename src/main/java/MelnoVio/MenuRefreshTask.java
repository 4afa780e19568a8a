/*
 * Repaints the menu on each run and fills any missing top or bottom banner with MenuCanvas.tempImg
 * and a fallback link. Every 25th run it asks the menu for a fresh ad.
 */
package MelnoVio;

import java.util.TimerTask;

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
        
        if (MenuCanvas.topBanner == null)
        {
            MenuCanvas.topBanner = MenuCanvas.tempImg;
            MenuCanvas.topBannerUrl = "http://www.studio.example/";
        }
        if (MenuCanvas.bottomBanner == null)
        {
            MenuCanvas.bottomBanner = MenuCanvas.tempImg;
            MenuCanvas.bottomBannerUrl = "http://www.studio.example/";
        }
        // frameCounter starts at 1, and after a request it is set to 0 and then incremented, so
        // getAdd fires on runs 25, 50, 75 and so on.
        if (frameCounter % 25 == 0)
        {
            menu.getAdd();
            frameCounter = 0;
        }
        frameCounter++;
    }
}
