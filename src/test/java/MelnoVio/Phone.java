package MelnoVio;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: the MIDlet started once a JVM in MicroEmulator's headless mode, on the 240x320
 * device, and what a test needs to act on it as a user would.
 */
class Phone
{
    // The URLs that the MIDlet asked the device to open.
    static final List<String> urls = new Vector<String>();

    static ApplicationMidlet start()
    {
        // The MIDlet starts only once per JVM, so every test shares its screens and their state.
        if (ApplicationMidlet.midlet == null)
        {
            // The listener keeps the last word of each emulator message, which for an open request
            // is the URL.
            Message.addListener((level, title, text, throwable) -> urls.add(text.substring(text.lastIndexOf(' ') + 1)));
            // Record stores are kept in memory, so stored values such as the high score start
            // empty in each JVM. The large device is the 240x320 one.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
                    "--device", "org/microemu/device/large/device.xml", "MelnoVio.ApplicationMidlet"});
        }
        return ApplicationMidlet.midlet;
    }

    static Displayable current()
    {
        return Display.getDisplay(ApplicationMidlet.midlet).getCurrent();
    }

    static void await(String what, BooleanSupplier condition)
    {
        // Polls every 20 ms for up to 10 seconds, then checks once more so a failure names what
        // was awaited.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
        {
            try
            {
                Thread.sleep(20);
            }
            catch (InterruptedException e)
            {
            }
        }
        assertTrue(what, condition.getAsBoolean());
    }

    // Key presses and taps through it reach the screen shown on the event thread, as a user's do.
    static DisplayAccess display()
    {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // Presses the soft key that holds the command of that label on the screen shown, if it has one.
    static boolean command(String label)
    {
        DisplayAccess display = display();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++)
        {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            if (c.getLabel().equals(label))
            {
                // The command is delivered to the screen shown, as if its soft key had been
                // pressed.
                display.commandAction(c, display.getCurrent());
                return true;
            }
        }
        return false;
    }

    static Graphics graphics()
    {
        // An off-screen image of the canvas size, so tests can call paint directly.
        return Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT).getGraphics();
    }
}
