/*
 * Shows the disclaimer as wrapped text under the top banner, with yellow bars above and below it
 * and the back image in the bottom-right corner. The text is re-split into rows on every draw by
 * HelpScreen.getTextRows. The rows and bars are shifted by the menu canvas's scrollOffset. OK, a
 * tap on the bottom strip or a tap on the top banner opens a banner URL through the midlet, and
 * the right soft key or the back image sets MenuCanvas.currentScreen to the menu screen.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class DisclamerScreen
{
    public MenuCanvas menu;
    int canvasHeight=Constants.CANVAS_HEIGHT;
    private int canvasWidth=Constants.CANVAS_WIDTH;
    private String text="This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
    private String[] textRows;
    private int rowY;
    private int rowIndex;
    private Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public DisclamerScreen(MenuCanvas canvas)
    {
        menu=canvas;
    }

    final void drawScreen(Graphics g)
    {
        g.setColor(0,0,0);
        
        // The back image is drawn before the text, so any row long enough to reach the corner
        // paints over it.
        g.drawImage(LoadingCanvas.back,canvasWidth - LoadingCanvas.back.getWidth(),canvasHeight - LoadingCanvas.back.getHeight(),Graphics.LEFT | Graphics.TOP);

         // Rows are rebuilt from the fixed text on every repaint, using the width captured at
         // construction.
         textRows = HelpScreen.getTextRows(text,font,canvasWidth);
            
        // Text begins 10 pixels below the top banner and moves up as scrollOffset grows.
        rowY = MenuCanvas.topBanner.getHeight()+10-menu.scrollOffset;


                        g.setFont(font);

                        for (rowIndex = 0; rowIndex < textRows.length; rowIndex++)
                        {
                            // Anchor 0 is treated as TOP | LEFT, so each row's top-left corner is
                            // at x = 2 and rowY.
                            g.drawString(textRows[rowIndex],2,rowY, 0);
                            rowY += font.getHeight();
                        }
       // Exceptions from drawing the bars are caught and ignored, and the text is already drawn by
       // then.
       try
       {
                            //Submenu seperator drawing
           if(MenuCanvas.topBanner!=null)
            {
                    g.setColor(246,234,46);
                    g.fillRect(0,MenuCanvas.topBanner.getHeight()-menu.scrollOffset,canvasWidth,2);
            }
           if(MenuCanvas.bottomBanner!=null)
            {
                    g.setColor(246,234,46);
                    // The bottom bar is placed using the top banner's height, 2 pixels above a
                    // strip of that height.
                    g.fillRect(0,canvasHeight-MenuCanvas.topBanner.getHeight()-2+menu.scrollOffset,canvasWidth,2);
            }

          
       }
       catch(Exception e)
       {
       }
       
    }

   protected final void handleKey(int keyCode)
   {
       switch(keyCode)
      {
        case Constants.LEFT_SOFT_KEY:
        break;

        case Constants.RIGHT_SOFT_KEY:
            MenuCanvas.currentScreen=MenuCanvas.menuScreen;
        break;
                                    
         case Constants.OK_KEY:
            try
            {
                   // This screen has no selection, so OK always opens the bottom banner URL and
                   // prints the exception if the request fails.
                   menu.midlet.platformRequest(MenuCanvas.bottomBannerUrl);
            }
           catch (Exception e)
            {
                   System.out.println("Add");
            }
            break;
    }
   }



                /**
                 * A bottom banner tap sends OK, which opens the bottom banner URL; a top banner tap
                 * opens the top banner URL.
                 */
                protected final void handlePointerPressed(int pointerX, int pointerY) {

                    // This uses the same bottom-strip test as the about screen: full width above
                    // the back image, or left of it, so a tap on the back image falls through to
                    // the last branch.
                    if((pointerX>0 && pointerX<canvasWidth && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight - LoadingCanvas.back.getHeight())
                        || (pointerX>0 && pointerX<canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight))
                     {
                        handleKey(Constants.OK_KEY);
                     }


                    else if(pointerX>0 && pointerX<canvasWidth && pointerY>0 && pointerY< MenuCanvas.topBanner.getHeight())
                    {
                         // Unlike OK, this goes through iOpenUrl, which ignores a failure without
                         // printing anything.
                         menu.midlet.iOpenUrl(MenuCanvas.topBannerUrl);
                    }
                    else if(pointerX>canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - LoadingCanvas.back.getHeight())
                    {
                        MenuCanvas.currentScreen=MenuCanvas.menuScreen;
                    }
         }
}
