/*
 * MIDlet entry point that builds the ad wrapper and the loading, menu and game canvases once,
 * keeps itself in a static field, and switches the display among them. startApp shows the ad
 * wrapper first, and showLoading and showMenu later swap in the other canvases.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ApplicationMidlet extends MIDlet {
    private LoadingCanvas loadingCanvas;
    private MenuCanvas menuCanvas;
    public static ApplicationMidlet midlet;
    private WrapperAd ads;
    GameCanvas gameCanvas;

    public ApplicationMidlet()
    {
        // This is assigned before the canvases are created, so the static field is already set
        // while their constructors run.
        midlet = this;
        ads=new WrapperAd();
        loadingCanvas=new LoadingCanvas(this);
        menuCanvas=new MenuCanvas(this);
        gameCanvas=new GameCanvas(this);
    }

    public void startApp()
    {
   
        // startApp runs again when the MIDlet resumes from a pause, so the ad wrapper is set up
        // and shown each time.
        ads.AdsForm(midlet,true);
        Display.getDisplay(this).setCurrent(ads);

    }

    public void constructorMainApp()
    {

    }

    protected final void showLoading()
    {
        Display.getDisplay(this).setCurrent(loadingCanvas);
    }

    final void showMenu()
    {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    public void iOpenUrl(String url)
    {
        System.out.println("oepn URL"+url);
        // Failures such as an unsupported URL are ignored without any output.
        try
        {
            platformRequest(url);
        }
        catch (Exception e)
        {

        }
    }

    public void midpStop()
    {
        // Cleanup runs first because the application manager does not call destroyApp after
        // notifyDestroyed.
        destroyApp(true);
        notifyDestroyed();
    }

    protected void pauseApp() {
        System.out.println("This is pause is called");
    }

    protected void destroyApp(boolean unconditional) {
        
    }

}
