/*
 * Stand-in for the ad service's library, which can't be had here: only what the MIDlet calls.
 */
package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * Told the result of an ad request.
 */
public interface AddsResponce
{
    /**
     * Element 0 is the ad Image, element 1 its URL String.
     */
    public void adsReceived(Vector ad);

    public void adsReceivedError(int error);
}
