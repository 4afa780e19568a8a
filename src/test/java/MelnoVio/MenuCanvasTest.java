/*
 * Runs the menu in the emulator. Class setup waits for the fallback banners, since paint draws
 * nothing until both exist. Before each test the menu list is shown again with the first item
 * selected. The tests cover opening and leaving the sub-screens, tap routing on About, starting a
 * fresh game, wrap-around, ad delivery and help-text wrapping.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuCanvasTest
{
    private static MenuCanvas menu;

    @BeforeClass
    public static void showMenu()
    {
        Phone.start().showMenu();
        Phone.await("the menu", () -> Phone.current() instanceof MenuCanvas);
        menu = (MenuCanvas) Phone.current();
        Phone.await("the fallback banners", () -> MenuCanvas.topBanner != null && MenuCanvas.bottomBanner != null);
    }

    @Before
    public void backToTheMenu()
    {
        ApplicationMidlet.midlet.showMenu();
        Phone.await("the menu", () -> Phone.current() == menu);
        menu.selectedIndex = 0;
        MenuCanvas.currentScreen = MenuCanvas.menuScreen;
    }

    @Test
    public void helpAboutAndDisclaimerOpenAndReturn()
    {
        int[] screens = {MenuCanvas.helpScreen, MenuCanvas.aboutScreen, MenuCanvas.disclaimerScreen};
        for (int i = 0; i < screens.length; i++)
        {
            // selectedIndex is not reset inside the loop, so each DOWN reaches the next item in
            // turn: Help, About, then Disclaimer.
            menu.keyPressed(Constants.DOWN_KEY);
            menu.keyPressed(Constants.OK_KEY);
            assertEquals(screens[i], MenuCanvas.currentScreen);
            menu.keyPressed(Constants.RIGHT_SOFT_KEY);
            assertEquals(MenuCanvas.menuScreen, MenuCanvas.currentScreen);
        }
        // About: OK on its privacy item, then a tap on the back image.
        menu.selectedIndex = 2;
        menu.keyPressed(Constants.OK_KEY);
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the privacy URL requested", () -> Phone.urls.contains(Constants.HyperLink));
        menu.pointerPressed(Constants.CANVAS_WIDTH - 1, Constants.CANVAS_HEIGHT - 1);
        assertEquals(MenuCanvas.menuScreen, MenuCanvas.currentScreen);
    }

    @Test
    public void aboutOpensTheItemTappedNotTheOneHighlighted()
    {
        menu.selectedIndex = 2;
        menu.keyPressed(Constants.OK_KEY);
        Phone.urls.clear();
        // The privacy link is highlighted: top banner, bottom banner, then the link itself.
        menu.pointerPressed(10, 10);
        Phone.await("the top banner's URL requested", () -> Phone.urls.size() == 1);
        menu.pointerPressed(10, Constants.CANVAS_HEIGHT - 10);
        Phone.await("the bottom banner's URL requested", () -> Phone.urls.size() == 2);
        assertFalse(Phone.urls.toString(), Phone.urls.contains(Constants.HyperLink));
        // On a 320-high screen this tap lands at y = 320 - 50 - 5 = 265, on the privacy link.
        menu.pointerPressed(Constants.CANVAS_WIDTH / 2, Constants.CANVAS_HEIGHT - MenuCanvas.topBanner.getHeight() - 5);
        Phone.await("the privacy URL requested", () -> Phone.urls.contains(Constants.HyperLink));
    }

    @Test
    public void startGameOpensAFreshRound()
    {
        GameCanvas game = ApplicationMidlet.midlet.gameCanvas;
        // Setting life to 0 first shows that Start Game itself restores MaxLife.
        game.count = 0;
        menu.keyPressed(Constants.OK_KEY);
        Phone.await("the game", () -> Phone.current() == game);
        assertEquals(game.MaxLife, game.count);
        assertTrue(game.count > 0);
    }

    @Test
    public void selectionWrapsAround()
    {
        menu.keyPressed(Constants.UP_KEY);
        assertEquals(4, menu.selectedIndex);
        menu.keyPressed(Constants.DOWN_KEY);
        assertEquals(0, menu.selectedIndex);
    }

    @Test
    public void bannerFromTheAdLibraryIsShownAndOpened()
    {
        // Before any ad arrives, the URL comes from the fallback banner set by the refresh task.
        assertEquals("http://www.studio.example/", MenuCanvas.topBannerUrl);
        // In the emulator the ad library answers with a localhost URL, and adsReceived copies it
        // to both bars.
        menu.getAdd();
        Phone.await("the ad's banners", () -> "http://localhost/".equals(MenuCanvas.topBannerUrl)
                && "http://localhost/".equals(MenuCanvas.bottomBannerUrl));
        assertEquals(Constants.CANVAS_WIDTH, MenuCanvas.topBanner.getWidth());
        assertEquals(50, MenuCanvas.bottomBanner.getHeight());
        Phone.urls.clear();
        menu.pointerPressed(10, Constants.CANVAS_HEIGHT - 10);
        Phone.await("the banner's URL requested", () -> Phone.urls.contains("http://localhost/"));
    }

    @Test
    public void helpTextRowsFitTheWidthAndBreakAtTheMarker()
    {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The width is exactly that of "aaaa bbbb", so that pair just fits on one row.
        int width = font.stringWidth("aaaa bbbb");
        // The word before " !" is joined on without a space, as the help text's "ico n. !" expects.
        String[] rows = HelpScreen.getTextRows("aaaa bbbb cc dd d ! ee ff", font, width);
        // "cc dd" and "d" join across the marker into "cc ddd", and the text after the marker
        // starts a new row.
        assertArrayEquals(new String[] {"aaaa bbbb", "cc ddd", "ee ff"}, rows);
        for (int i = 0; i < rows.length; i++)
        {
            assertTrue(rows[i], font.stringWidth(rows[i]) <= width);
        }
    }
}
