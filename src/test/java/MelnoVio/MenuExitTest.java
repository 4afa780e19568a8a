/*
 * Checks that choosing Exit, the fifth menu item, ends the MIDlet, seen as the emulator no longer
 * reporting it as current.
 */
package MelnoVio;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuExitTest
{
    @Test
    public void exitEndsTheMidlet()
    {
        ApplicationMidlet midlet = Phone.start();
        midlet.showMenu();
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        MenuCanvas menu = (MenuCanvas) Phone.current();
        menu.selectedIndex = 4;
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
