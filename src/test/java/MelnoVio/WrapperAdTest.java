/*
 * Checks that an ad error reported to the ad screen leads the app to the loading screen.
 */
package MelnoVio;

import org.junit.Test;

public class WrapperAdTest
{
    @Test
    public void adErrorLeadsToLoading()
    {
        Phone.start();
        // The cast on the next line needs the ad screen to be current first.
        Phone.await("the ad screen", () -> Phone.current() instanceof WrapperAd);
        ((WrapperAd) Phone.current()).adsReceivedError(1);
        Phone.await("the loading screen", () -> Phone.current() instanceof LoadingCanvas);
    }
}
