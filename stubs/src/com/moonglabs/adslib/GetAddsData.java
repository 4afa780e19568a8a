/*
 * Stand-in for the ad service's library, which can't be had here: it makes no network call and
 * answers every request with a blank banner of the requested size that links to this machine.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GetAddsData
{
    private int width;
    private int height;
    private AddsResponce listener;

    public GetAddsData(MIDlet midlet, String appId, int width, int height,
            AddsResponce listener, String store, String flag)
    {
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    /**
     * Answers the listener on a thread of its own after a second, as a fetch would, so the
     * caller's loading text and countdown start first.
     */
    public void getAdsBannerInThread()
    {
        new Thread()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                }
                Vector ad = new Vector();
                ad.addElement(Image.createImage(width, height));
                ad.addElement("http://localhost/");
                listener.adsReceived(ad);
            }
        }.start();
    }
}
