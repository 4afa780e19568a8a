package MelnoVio;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A falling power-up beside one of the three poles, sized as an insect. Picking it up sends it
 * back above the screen at a new place.
 */
public class Power
{
    public int x,y;
    int imageIndex;
    public int frame=0;
    public Sprite power_Sprite;
    private Random random = new Random();
    private int frameCount = 5;
    private int imageCount = 2;

    Power()
    {
        imageIndex = random.nextInt(imageCount);

        // Same frame size as an insect: 12.5% of the screen width, rounded down to a multiple of 5.
        int spriteWidth = (int)(Constants.CANVAS_WIDTH*0.125);
        // For example, 176 wide gives 22, which is cut to 20.
        spriteWidth = spriteWidth - spriteWidth%frameCount;
        int spriteHeight = (int)((GameCanvas.screenHeight-100+2*GameCanvas.topPadding)*0.13636363636363635);

        try
        {
            Image image=Image.createImage("/res/item/power"+(imageIndex+1)+".png");
            // The image is a strip of frameCount frames side by side, scaled so that each frame is
            // spriteWidth wide.
            image=LoadingCanvas.scaleImage(image,spriteWidth*frameCount,spriteHeight);
            power_Sprite = new Sprite(image, spriteWidth, spriteHeight);
        }
        catch(Exception e)
        {

        }

        placeSprite();
    }

    /**
     * Even places are left of a pole, odd ones right of it, as the player's six places are.
     */
    private void placeSprite()
    {
        int place = random.nextInt(6);
        // Places 0 and 1 belong to the first pole, 2 and 3 to the second, and 4 and 5 to the
        // third.
        int[] poleX = place < 2 ? GameCanvas.pole1X : place < 4 ? GameCanvas.pole2X : GameCanvas.pole3X;

        if (place % 2 == 0)
        {
            x = poleX[0]-(int)(0.7*power_Sprite.getWidth());
        }
        else
        {
            // The offset is taken from pole1's width for every pole.
            x = poleX[0]+(int)(0.7*GameCanvas.pole1.getWidth());
        }
        // It starts between one sprite height and one screen height above the top, so powers
        // arrive at different times. screenHeight must be positive for nextInt.
        y = -(power_Sprite.getHeight()+random.nextInt(GameCanvas.screenHeight));
    }

    public void moveDown()
    {
        // Powers hold still before OK starts the round and while canAct is false.
        if(GameCanvas.gameStarted && GameCanvas.canAct)
        {
            // Once its top reaches the bottom edge it is placed above the screen again.
            if(y < GameCanvas.screenHeight)
            {
                y+=GameCanvas.insectSpeed;// Down
            }
            else
            {
                placeSprite();
            }
        }
    }

    public void collect()
    {
        placeSprite();
    }
}
