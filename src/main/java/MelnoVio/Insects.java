/*
 * Models one item that moves down the game screen. It picks one of five item images at random,
 * scales it into a five-frame sprite strip and places it above the screen beside one of three
 * poles from GameCanvas. Each moveDown call advances it by GameCanvas.insectSpeed while the game
 * runs. Once it passes the bottom it is placed again, and its lane index steps from 0 to 5 and
 * back to 0. It extends Canvas, but paint only positions the sprite and draws it on the Graphics
 * it is given.
 */
package MelnoVio;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Insects extends Canvas
{
    /**
     * x and y are the sprite's top-left position, set by placeSprite and advanced by moveDown.
     */
    public int x,y,sety,setx,y1,x1,y2;
    public int color;
    private Image image;
    int imageIndex;
    /**
     * Lane index from 0 to 5. Even values put the sprite left of a pole, and odd values put it
     * right of the pole and mirrored. Lanes 0-1, 2-3 and 4-5 use poles 1, 2 and 3.
     */
    int direction;
    public Sprite insects_Sprite;
    public int screenH=Constants.CANVAS_HEIGHT;
    public int screenW=Constants.CANVAS_WIDTH;

    public boolean load=false;
    public boolean left=false;
    public boolean right=false;
    public boolean up=false;
    public boolean down=false;
    public boolean direction1up=false;
    public boolean direction1down=false;
    public boolean direction1right=false;
    public boolean direction1left=false;

    public boolean lefton=false;
    public boolean righton=false;
    public boolean downon=false;
    public boolean upon=false;

    /**
     * The frame index is passed to the sprite on each paint; it must be 0 to 4, or setFrame
     * throws.
     */
    public int frame=0;
    private int spriteWidth;
    private int spriteHeight;
    private int widthFactor = 5;
    private int heightFactor = 1;
      
    public  int width,height,j=0;

    Insects()
    {

        // random(0,5) returns 0 to 4, so the images used are /res/item/1.png to 5.png.
        imageIndex = random(0,5);


        load = true;
        // The frame width is one eighth of the screen width, rounded down to a multiple of
        // widthFactor and then multiplied by widthFactor to give the full strip width. With a
        // 250-pixel screen, 31 becomes 30 and then 150, so each of the 5 frames is 30 pixels wide.
        spriteWidth = (int)((screenW)*0.125);
        spriteHeight = (int)((GameCanvas.screenHeight-100+2*GameCanvas.topPadding)*0.13636363636363635);

        // round down to a multiple of widthFactor
         if(spriteWidth%widthFactor!=0)
        {
            int offset = spriteWidth%widthFactor;
            spriteWidth = spriteWidth -offset;
        }

         // round down to a multiple of heightFactor
         if(spriteHeight%heightFactor!=0)
        {
             // With heightFactor at 1 the remainder is always 0, so this branch never changes the
             // height.
             int offset=spriteHeight%heightFactor;
             spriteHeight = spriteHeight-offset;
        }

         spriteWidth = spriteWidth*widthFactor;

        // Any failure while loading or scaling the image is ignored, and insects_Sprite is then
        // left unassigned.
        try
        {
            image=Image.createImage("/res/item/"+(imageIndex+1)+".png");
            image=LoadingCanvas.scaleImage(image,spriteWidth,spriteHeight);
            insects_Sprite = new Sprite(image, spriteWidth/widthFactor, spriteHeight);
        }
        catch(Exception e)
        {

        }



        // The starting lane is read once from GameCanvas.insectStep.
        direction = GameCanvas.insectStep;

        System.out.println("Value of direction = " +direction);

        placeSprite();

    }

    private void placeSprite()
    {
        if(direction == 0)
        {
            // Each lane starts the sprite above the screen, at a random value in the lane's range
            // made negative. For lane 0 on a 320-pixel screen, y falls between -160 and -319.
            y=random(GameCanvas.screenHeight/2,GameCanvas.screenHeight);
            y = -1*y;
            // Left lanes start 70% of one frame's width left of the pole's x, because
            // Sprite.getWidth returns the width of a single frame.
            x=GameCanvas.pole1X[0]-(int)(0.7*insects_Sprite.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_NONE);
        }
             
     
        if(direction == 1)
        {
            y=random(insects_Sprite.getHeight(),2*insects_Sprite.getHeight());
            y = -1*y;
            // Right lanes start 70% of the pole image's width to the right of the pole's x and are
            // flipped horizontally. A lane outside 0 to 5 leaves x and y unchanged.
            x=GameCanvas.pole1X[0]+(int)(0.7*GameCanvas.pole1.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_MIRROR);
        }
                         
      
        if(direction == 2)
        {
             y=random(2*insects_Sprite.getHeight(),GameCanvas.screenHeight);
             y = -1*y;
             x=GameCanvas.pole2X[0]-(int)(0.7*insects_Sprite.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_NONE);
        }
            
       
        if(direction == 3)
        {
             y=random(0,GameCanvas.screenHeight/3);
             y = -1*y;
             x=GameCanvas.pole2X[0]+(int)(0.7*GameCanvas.pole1.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_MIRROR);
        }
            

        if(direction == 4)
        {
            y=random(3*insects_Sprite.getHeight(),GameCanvas.screenHeight);
            y = -1*y;
            x=GameCanvas.pole3X[0]-(int)(0.7*insects_Sprite.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_NONE);
        }
         
       
        if(direction == 5)
        {
             y=random(insects_Sprite.getHeight(),GameCanvas.screenHeight);
             y = -1*y;
             x=GameCanvas.pole3X[0]+(int)(0.7*GameCanvas.pole1.getWidth());
            insects_Sprite.setTransform(Sprite.TRANS_MIRROR);
        } 
    }

    public void moveDown()
    {

        // The sprite moves only while both GameCanvas flags are set.
        if(GameCanvas.gameStarted && GameCanvas.canAct)
        {
            if(y < screenH)
            {
                  y+=GameCanvas.insectSpeed;// Down
            }
            else
            {
                // The sprite respawns in its current lane first, and only then is the lane
                // advanced for the next respawn; for example, lane 5 respawns at pole 3's right
                // side and then becomes 0.
                placeSprite();
                if(direction<5)
                {
                direction++;
                }
                else
                {
                    direction =0;
                }
            }
        }

    }

     /**
      * Returns a value from i to j - 1, so j must be greater than i, because equal bounds divide
      * by zero. A new Random is created on every call.
      */
     public int random(int i,int j)
    {
        Random r = new Random();
        int i1 = Math.abs(r.nextInt());
        return i+i1%(j-i);
    }


    protected void paint(Graphics g) {
        // frame selects one of the 5 frames in the strip.
        insects_Sprite.setFrame(frame);
       
        // The sprite is positioned from x and y just before painting, so moveDown only has to
        // update the fields.
        insects_Sprite.setPosition(x,y);
        insects_Sprite.paint(g);
     }




}
