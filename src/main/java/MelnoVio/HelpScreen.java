/*
 * Shows the usage instructions as wrapped text under the top banner, with separator bars and a
 * back image, and handles keys and taps the same way as the disclaimer screen. Its static
 * getTextRows does the word wrapping for both screens. It splits the text on single spaces,
 * measures each word in the given font and collects rows, treating " !" as a forced break. Rows
 * are rebuilt on every draw. The text rows here stay in place while the bars shift with
 * scrollOffset.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen
{
    public MenuCanvas menu;
    int canvasHeight=Constants.CANVAS_HEIGHT;
    private int canvasWidth=Constants.CANVAS_WIDTH;
    /**
     * Each " !" forces a row break: getTextRows ends the row with the word before it and drops the
     * marker.
     */
    private String text="How to use application : !1. Launch application by clicking the app ico n. ! 2. Select Start Game to begi n. ! 3. Use key right,left/4,6 to play .";
    private String[] textRows;
    private int rowY;
    private int rowIndex;
    private Font font = Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public HelpScreen(MenuCanvas canvas)
    {
        menu=canvas;
    }

    final void drawScreen(Graphics g)
    {
        g.setColor(0,0,0);

         textRows = getTextRows(text,font,canvasWidth);
            
        // The rows do not subtract scrollOffset, unlike the bars below, so scrolling moves the
        // bars but not the text.
        rowY = MenuCanvas.topBanner.getHeight()+10;


                        g.setFont(font);

                        for (rowIndex = 0; rowIndex < textRows.length; rowIndex++)
                        {
                            g.drawString(textRows[rowIndex],2,rowY, 0);
                            rowY += font.getHeight();
                        }
        // The back image is drawn after the text, so it covers any row that reaches the corner.
        g.drawImage(LoadingCanvas.back,canvasWidth - LoadingCanvas.back.getWidth(),canvasHeight - LoadingCanvas.back.getHeight(),Graphics.LEFT | Graphics.TOP);
       try
       {
            
           if(MenuCanvas.topBanner!=null)
            {
              
                    g.setColor(246,234,46);
                    g.fillRect(0,MenuCanvas.topBanner.getHeight()-menu.scrollOffset,canvasWidth,2);
            }
           if(MenuCanvas.bottomBanner!=null)
            {
                    g.setColor(246,234,46);
                    // This bar uses the bottom banner's own height and sits 2 pixels above that
                    // strip.
                    g.fillRect(0,canvasHeight-MenuCanvas.bottomBanner.getHeight()-2+menu.scrollOffset,canvasWidth,2);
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
                                    
         // OK always opens the bottom banner URL; a top banner tap opens the top one instead.
         case Constants.OK_KEY:
            try
            {
                   menu.midlet.platformRequest(MenuCanvas.bottomBannerUrl);
            }
           catch (Exception e)
            {
                   System.out.println("Add");
            }
            break;
           
    }
   }

    protected final void handlePointerPressed(int pointerX, int pointerY) {

        // The bottom strip is measured with the top banner's height: a tap counts when it is full
        // width above the back image, or left of it.
        if((pointerX>0 && pointerX<canvasWidth && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight - LoadingCanvas.back.getHeight())
            || (pointerX>0 && pointerX<canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - MenuCanvas.topBanner.getHeight() && pointerY<canvasHeight))
         {
            handleKey(Constants.OK_KEY);
         }


        else if(pointerX>0 && pointerX<canvasWidth && pointerY>0 && pointerY< MenuCanvas.topBanner.getHeight())
        {
             menu.midlet.iOpenUrl(MenuCanvas.topBannerUrl);
        }
        else if(pointerX>canvasWidth-LoadingCanvas.back.getWidth() && pointerY>canvasHeight - LoadingCanvas.back.getHeight())
        {
            MenuCanvas.currentScreen=MenuCanvas.menuScreen;
        }
     }


        // Splits the message into rows fitting the width; a word followed by " !" ends its row.
        public static String[] getTextRows(String message, Font msgFont, int width)
        {
            String nextWord = "";
            String nxtChar="";
            String nxtLine="!";
            // Collects the finished rows, which are copied into a String array at the end.
            Vector textRows = new Vector();
            StringBuffer rowText = new StringBuffer();
            int currentCharLocation = 0;
            // With no space at all, the whole message is one word that ends at its length.
            int drawPosition = message.indexOf(' ');
            if (drawPosition == -1)
            {
                drawPosition = message.length();
            }
        
            int rowWidth = 0;
            int spaceWidth = msgFont.stringWidth(" ");
        
            while (drawPosition != -1)
            {
                nextWord = message.substring(currentCharLocation,drawPosition);
                
                if(drawPosition < message.length()-3)
                {
                nxtChar = (message.substring(drawPosition+1,drawPosition+2));
                }

                nxtChar.trim();
                int nextWordWidth = msgFont.stringWidth(nextWord);

                // rowWidth becomes the row's width with this word added: the word's own width,
                // plus one space when the row already holds text.
                rowWidth += nextWordWidth;

                if (rowText.length() > 0)
                {
                    rowWidth += spaceWidth;
                }

                // A break happens when the word would overflow a non-empty row or when "!" follows
                // it. A word wider than width on an empty row is kept whole. Example with width
                // 100, space 5 and words 40, 40 and 30 wide: the width goes 40, then 85, then 120
                // > 100, so the first two words are emitted as one row and the third starts the
                // next row at 30.
                if ((rowText.length() > 0 && rowWidth>width) || nxtLine.equalsIgnoreCase(nxtChar))
                {
                    if(nxtLine.equalsIgnoreCase(nxtChar))
                    {
                        
                        // On a forced break the word ends the current row instead of starting the
                        // next, and it is appended without a separating space.
                        rowText.append(nextWord);
                    }
                    textRows.addElement(rowText.toString());
                    
                    rowText.setLength(0);
                    if(!nxtLine.equalsIgnoreCase(nxtChar))
                    {
                         rowText.append(nextWord);
                    }
                    // The new row starts with only the carried word's width, or none after a forced
                    // break, which leaves the row text empty.
                    rowWidth = rowText.length() > 0 ? nextWordWidth : 0;
                }
                else
                {
                    if (rowText.length() > 0)
                    {
                        rowText.append(' ');
                    }
                    rowText.append(nextWord);
                }

                // The final word ends at message.length(), so the loop stops after handling it.
                if (drawPosition == message.length())
                {
                    break;
                }

                if(nxtLine.equalsIgnoreCase(nxtChar))
                {
                // Skipping both the space and the "!" keeps the marker out of every row. When a
                // space follows the "!", the next word is empty and adds nothing to an empty row.
                currentCharLocation = drawPosition+2;
                }
                else
                {
                    currentCharLocation = drawPosition+1;
                }
                
                drawPosition = message.indexOf(' ',currentCharLocation);

                if (drawPosition == -1)
                {
                    drawPosition = message.length();
                }
            } // end of while

            // Flushes the last row. An empty message yields one empty word, which is never added,
            // so the method returns an empty array.
            if (rowText.length() > 0)
            {
                textRows.addElement(rowText.toString());
            }

            String[] textRowsArray = new String[textRows.size()];
            textRows.copyInto(textRowsArray);

            return textRowsArray;
        }
}
