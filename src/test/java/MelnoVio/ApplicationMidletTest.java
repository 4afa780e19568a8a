/*
 * Checks that a fresh start shows the WrapperAd screen on a 240x320 device and that its Skip
 * command leads to the loading canvas.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ApplicationMidletTest
{
    @Test
    public void adScreenIsShownFirstAndSkipLeadsToLoading()
    {
        Phone.start();
        Phone.await("the ad screen", () -> Phone.current() instanceof WrapperAd);
        assertEquals(240, Constants.CANVAS_WIDTH);
        assertEquals(320, Constants.CANVAS_HEIGHT);
        // Phone.command returns false until the Skip command exists, so await keeps retrying until
        // the ad is in.
        Phone.await("Skip, once the ad is in", () -> Phone.command("Skip"));
        Phone.await("the loading screen", () -> Phone.current() instanceof LoadingCanvas);
    }
}
