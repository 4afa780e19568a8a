/*
 * Counts ad-screen timeout ticks, run by WrapperAd's timer every 500 ms; after 30 ticks (about 15
 * seconds) it leaves the ad screen as skipMode directs and cancels the timer.
 */
package MelnoVio;

import java.util.TimerTask;

final class AdCountdownTask extends TimerTask
{

    private WrapperAd ad;

    public AdCountdownTask(WrapperAd ad)
    {
        this.ad = ad;
    }

    public final void run()
    {
        ad.loadingTick++;

        System.out.println("count = " + ad.loadingTick);

        if (ad.loadingTick >= 30)
        {
            if (ad.skipMode)
            {
                ad.midlet.showLoading();
            }
            else
            {
                ad.midlet.midpStop();
            }

            ad.stopTimer();
        }
        ad.repaint();
        ad.serviceRepaints();
    }
}
