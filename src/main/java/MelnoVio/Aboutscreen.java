/*
 * Draws and drives the about page inside the menu canvas: five centred title lines, a blue privacy
 * link, a back image in the bottom-right corner and a 2-pixel highlight for the selected item.
 * Three items can be selected: index 0 is the top banner, 1 the privacy link and 2 the bottom
 * banner. Up and down keys move between them with wraparound, and OK opens the matching URL
 * through the midlet. Taps pick an item by screen region and then reuse the OK path. Drawing
 * shifts by the menu canvas's shared scrollOffset, and the right soft key or the back image sets
 * MenuCanvas.currentScreen back to the menu screen.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Aboutscreen
{
    public MenuCanvas menu;
    /**
     * Screen size is copied from Constants when this object is built, so later changes to
     * Constants are not seen here.
     */
    int canvasHeight=Constants.CANVAS_HEIGHT;
    private int canvasWidth=Constants.CANVAS_WIDTH;
    Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_SMALL);
    /**
     * Starts on the privacy link at index 1; handleKey keeps the value between minIndex and
     * maxIndex.
     */
    int selectedIndex = 1;
    private int menuBase = 1;
    private int minIndex;
    private int maxIndex ;
    /**
     * Both flags are true, so the constructor sets minIndex to 0 and maxIndex to menuBase + 1,
     * which is 2.
     */
    private boolean[] itemEnabled = {true,true};
    public Aboutscreen(MenuCanvas canvas)
    {
        menu=canvas;
        if (itemEnabled[0]){minIndex = 0;}
        else {minIndex = 1;}

         if (itemEnabled[1]){maxIndex = menuBase; maxIndex++;}
         else{maxIndex = menuBase;}

    }
                      

    final void drawScreen(Graphics g)
    {
        g.setColor(0,0,0);                  
        g.setFont(font);

        // Line k, counting from 0 to 4, sits 5 pixels plus k times (font height + 5) below the top
        // banner, and moves up as scrollOffset grows.
        g.drawString("Run", canvasWidth/2,MenuCanvas.topBanner.getHeight() + 5-menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("or Die",canvasWidth/2,MenuCanvas.topBanner.getHeight() + 5 + font.getHeight() + 5-menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Version: 1.0.0",canvasWidth/2,MenuCanvas.topBanner.getHeight() + 5 + (font.getHeight() + 5)*2-menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Developed By:",canvasWidth/2,MenuCanvas.topBanner.getHeight() + 5 + (font.getHeight() + 5)*3-menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);
        
           g.drawString("Sample Studio",canvasWidth/2,MenuCanvas.topBanner.getHeight() + 5 + (font.getHeight() + 5)*4-menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);

        // The link is drawn before the highlight, so the underline below reuses its blue colour;
        // drawImage leaves the colour unchanged.
        drawPrivacyLink(g);
         g.drawImage(LoadingCanvas.back,canvasWidth - LoadingCanvas.back.getWidth(),canvasHeight - LoadingCanvas.back.getHeight(),Graphics.LEFT | Graphics.TOP);
       // Any exception from the highlight drawing is caught and ignored, and by then the text and
       // back image are already painted.
       try
       {
                            // Highlight line for the selected item
           if(MenuCanvas.topBanner!=null && selectedIndex==0)
            {
                    g.setColor(246,234,46);
                    g.fillRect(0,MenuCanvas.topBanner.getHeight()-menu.scrollOffset,canvasWidth,2);
                    return;
            }
           else if(MenuCanvas.bottomBanner!=null && selectedIndex== (menuBase+1) )
            {
                    g.setColor(246,234,46);
                    // This bar sits 2 pixels above a bottom strip as tall as the top banner, and
                    // moves down as scrollOffset grows.
                    g.fillRect(0,canvasHeight-MenuCanvas.topBanner.getHeight()-2+menu.scrollOffset,canvasWidth,2);
                     return;
            }

          // Reached only when neither banner is selected, so it underlines the link. With canvas
          // height 320, banner 40 and font 12, the link text starts at 320-40-17 = 263 and this
          // bar at 320-40-5 = 275, directly below the 12-pixel glyph box.
          g.fillRect(canvasWidth/2-font.stringWidth("Read Privacy policy")/2,canvasHeight - MenuCanvas.topBanner.getHeight()-5+menu.scrollOffset,font.stringWidth("Read Privacy policy"),2);
          
       }
       catch(Exception e)
       {
       }
       
    }

      //Draws the privacy policy link text.
     private void drawPrivacyLink(Graphics g)
     {
         
         g.setColor(0, 0, 255);
         g.drawString("Read Privacy policy",canvasWidth/2,canvasHeight - MenuCanvas.topBanner.getHeight()- (font.getHeight()+5)+menu.scrollOffset, Graphics.TOP | Graphics.HCENTER);
         
         
     }

   protected final void handleKey(int keyCode)
   {
       switch(keyCode)
      {
        case Constants.LEFT_SOFT_KEY:
        break;

        case Constants.RIGHT_SOFT_KEY:
            // Only the shared current screen changes, so selectedIndex is kept for the next visit.
            MenuCanvas.currentScreen=MenuCanvas.menuScreen;
        break;
                                    
         case Constants.OK_KEY:
               if (selectedIndex==0)
                {

                    try
                    {
                       
                          // platformRequest throws when the platform cannot handle the URL; the
                          // exception is only printed.
                          menu.midlet.platformRequest(MenuCanvas.topBannerUrl);
                    }
                   catch (Exception e)
                {
                 System.out.println("Add");
                }
            }

                else if (selectedIndex==1)
                {

                    try
                    {
                       
                          // Index 1 opens the fixed privacy policy address from Constants.
                          menu.midlet.platformRequest(Constants.HyperLink);
                    }
                   catch (Exception e)
                {
                 System.out.println("Add");
                }
            }

            else if (selectedIndex==menuBase+1)
            {

                    try
                    {
                        
                          menu.midlet.platformRequest(MenuCanvas.bottomBannerUrl);
                 
                    }
                catch (Exception e)
                {
                  System.out.println("Add");
                }

            }
            
            break;

        case Constants.DOWN_KEY:
            // Moving down past maxIndex wraps to minIndex: from 2 the value becomes 3 and is then
            // reset to 0.
            selectedIndex = selectedIndex+1;
            if (selectedIndex>maxIndex)
            {
                selectedIndex=minIndex;
            }
            break;
        case Constants.UP_KEY:
            // Moving up below minIndex wraps to maxIndex: from 0 the value becomes -1 and is then
            // set to 2.
            selectedIndex = selectedIndex-1;
            if (selectedIndex<minIndex)
            {
                selectedIndex=maxIndex;
            }
            break;
    }
   }



                /**
                 * Every tap region below selects its item and sends OK, so the tapped item's URL
                 * opens. The back image is checked last.
                 */
                protected final void handlePointerPressed(int pointerX, int pointerY)
                {

                    // The bottom strip is as tall as the top banner. A tap counts when it is above
                    // the back image or to its left, which leaves the back image corner for the
                    // last branch. Bounds are strict and ignore scrollOffset, so a tap exactly on
                    // an edge misses.
                    if((pointerX>0 && pointerX<canvasWidth && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight - LoadingCanvas.back.getHeight())
                        || (pointerX>0 && pointerX<canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight))
                     {
                        selectedIndex = menuBase+1;
                        handleKey(Constants.OK_KEY);
                    }

                    else if((pointerY >= canvasHeight - MenuCanvas.topBanner.getHeight() - (font.getHeight()+5))
                                      && (pointerY < canvasHeight -MenuCanvas.topBanner.getHeight()))
                    {
                      // privacy policy
                         selectedIndex = 1;
                         // The row of link text directly above the bottom strip, one font height
                         // plus 5 pixels tall, selects the privacy link.
                         handleKey(Constants.OK_KEY);
                    }

                    else if(pointerX>0 && pointerX<canvasWidth && pointerY>0 && pointerY< MenuCanvas.topBanner.getHeight())
                    {
                         // A tap inside the top banner area selects index 0, which opens the top
                         // banner URL.
                         selectedIndex = 0;
                         handleKey(Constants.OK_KEY);
                    }
                    else if(pointerX>canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - LoadingCanvas.back.getHeight())
                    {
                        // Only the back image corner, with both coordinates past its top-left
                        // edge, returns to the menu without opening a URL.
                        MenuCanvas.currentScreen=MenuCanvas.menuScreen;
                    }
         }

}
