/*
 * Checks the loading screen's hand-over to the menu, the nearest-pixel scaling of
 * LoadingCanvas.scaleImage, and TextWriter's anchor placement, all in the emulator started once
 * for the class.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadingCanvasTest
{
    @BeforeClass
    public static void start()
    {
        Phone.start();
    }

    @Test
    public void loadingScreenHandsOverToTheMenu()
    {
        ApplicationMidlet.midlet.showLoading();
        Phone.await("the loading screen", () -> Phone.current() instanceof LoadingCanvas);
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
    }

    @Test
    public void scaleImageResizesAndKeepsTransparency()
    {
        // The source pixels are transparent and red on the top row, green and blue on the bottom
        // row.
        Image source = Image.createRGBImage(new int[] {0x00000000, 0xFFFF0000, 0xFF00FF00, 0xFF0000FF}, 2, 2, true);
        Image scaled = LoadingCanvas.scaleImage(source, 4, 6);
        assertEquals(4, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] pixels = new int[24];
        scaled.getRGB(pixels, 0, 4, 0, 0, 4, 6);
        // Target (1,1) maps to source (0,0), so alpha is 0. Target (3,2) maps to source (1,0),
        // which is red. Target (3,5) maps to source row 5*2/6 = 1, column 1, which is blue.
        assertEquals(0, pixels[1 * 4 + 1] >>> 24);
        assertEquals(0xFFFF0000, pixels[2 * 4 + 3]);
        assertEquals(0xFF0000FF, pixels[5 * 4 + 3]);
    }

    @Test
    public void textWriterPlacesTextOnItsAnchors()
    {
        TextWriter writer = new TextWriter();
        // Each character is 6 wide, so the last of "ABCD" stands 18 right of the first.
        writer.paint(Phone.graphics(), "ABCD", 100, 40, TextWriter.HCENTER, TextWriter.TOP);
        // Four characters make 24 pixels, so centring on 100 starts the text at 88.
        assertEquals(100 - 12 + 18, writer.sprite.getX());
        assertEquals(40, writer.sprite.getY());
        // A cell is 8 high: text ends at a bottom anchor and is centred on a vertical one.
        writer.paint(Phone.graphics(), "A", 100, 40, TextWriter.LEFT, TextWriter.BOTTOM);
        // With cells 8 high, a bottom anchor at 40 gives a top of 32, and a vertical centre gives
        // 40 - 4 = 36.
        assertEquals(32, writer.sprite.getY());
        writer.paint(Phone.graphics(), "A", 100, 40, TextWriter.LEFT, TextWriter.VCENTER);
        assertEquals(36, writer.sprite.getY());
    }
}
