/*
 * Draws strings with a bitmap font. /res/Text.png is cut into cells 6 pixels wide and 8 pixels
 * high, and each character is drawn as the sprite frame at its index in chars. The constructor
 * loads the image; paint works out a start position from an anchor and then paints one cell per
 * character.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter
{
    public final static int TOP = 1;
    public final static int BOTTOM = 2;
    public final static int LEFT = 3;
    public final static int RIGHT = 4;
    public final static int HCENTER = 5;
    public final static int VCENTER = 6;
    
    public Sprite sprite;
    public final static int CELLH = 8;
    public final static int CELLW = 6;
    public static Image Text_Image;    
    /**
     * Gives the frame order of the font image: the character at index i is frame i of the sprite.
     */
    private String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^*()~_+-\\|{}[]:;\"\"<>&,./?=@ 0123456789'";
    
    private int startX;
    private int startY;
    
    public TextWriter()
    {
        try
        {           
            Text_Image = Image.createImage("/res/Text.png");
        }
        catch (Exception e)
        {
        }       
        sprite = new Sprite(Text_Image,CELLW,CELLH);
    }
    
    /**
     * HV takes LEFT, RIGHT or HCENTER, and VH takes TOP, BOTTOM or VCENTER; any other value leaves
     * startX or startY as the previous call set it. For "ABC" at x=60 with HCENTER, the width is
     * 18, so startX = 60 - 9 = 51.
     */
    public void paint(Graphics g, String text, int x, int y, int HV, int VH)
    {
        int length;
        length = text.length();
        
        /* Get the start Y position for text by using start y position and anchor position */
        if (VH == TOP)
            startY = y;
        else if (VH == BOTTOM)
            startY = y - CELLH;
        else if (VH == VCENTER)            
            startY = y - CELLH/2;
        
        /* Get the start X position for text by using start x position and anchor position */    
        if (HV == LEFT)
            startX = x;
        else if (HV == RIGHT)
            startX = x - CELLW*length;
        else if (HV == HCENTER)
            startX = x - CELLW*length/2;        
        
        /* put text to canvas */
        for (int i=0; i<text.length(); i++)
        {
            int select = chars.indexOf(text.charAt(i));
            // Cell i is placed i times CELLW to the right of the start, so characters sit side by
            // side with no extra spacing.
            sprite.setRefPixelPosition(startX+i*CELLW,startY);
            sprite.setFrame(select);            
            sprite.paint(g);
        }
    }
}
