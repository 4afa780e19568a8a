/*
 * Stand-in for the host's Sprite: MicroEmulator 2.0.4's pixel-level collidesWith reads the wrong
 * part of the image and throws for every frame but the first, which ends the game loop at the
 * first touch. It comes first on the class path; only the members that the MIDlet calls.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer
{
    public static final int TRANS_NONE = 0;
    public static final int TRANS_MIRROR = 2;

    private Image image;
    private int columns;
    private int frameCount;
    private int frame = 0;
    private int transform = TRANS_NONE;

    /**
     * The frames are laid out row by row in cells of frameWidth x frameHeight.
     */
    public Sprite(Image image, int frameWidth, int frameHeight)
    {
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        // Leftover pixels are dropped, whereas MIDP throws IllegalArgumentException for frame
        // sizes that don't divide the image.
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public void setFrame(int frame)
    {
        if (frame < 0 || frame >= frameCount)
        {
            throw new IndexOutOfBoundsException("frame " + frame);
        }
        this.frame = frame;
    }

    public void setTransform(int transform)
    {
        // The position stays put, whereas MIDP moves the sprite so the reference pixel stays
        // still.
        this.transform = transform;
    }

    /**
     * The reference pixel is the top-left corner of the frame as drawn.
     */
    public void setRefPixelPosition(int x, int y)
    {
        setPosition(x, y);
    }

    public final void paint(Graphics g)
    {
        if (isVisible())
        {
            g.drawRegion(image, frame % columns * getWidth(), frame / columns * getHeight(), getWidth(), getHeight(),
                    transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Whether the frames as drawn overlap; at pixel level, whether a pixel that is not fully
     * transparent in both lies in the overlap. The positions are read once, as the paint thread
     * may move either sprite meanwhile.
     */
    public final boolean collidesWith(Sprite other, boolean pixelLevel)
    {
        int x = getX();
        int y = getY();
        int otherX = other.getX();
        int otherY = other.getY();
        int left = Math.max(x, otherX);
        int top = Math.max(y, otherY);
        int right = Math.min(x + getWidth(), otherX + other.getWidth());
        int bottom = Math.min(y + getHeight(), otherY + other.getHeight());
        if (!isVisible() || !other.isVisible() || left >= right || top >= bottom)
        {
            return false;
        }
        if (!pixelLevel)
        {
            return true;
        }
        int[] pixels = framePixels();
        int[] otherPixels = other.framePixels();
        for (int row = top; row < bottom; row++)
        {
            for (int column = left; column < right; column++)
            {
                if (isOpaque(pixels, column - x, row - y) && other.isOpaque(otherPixels, column - otherX, row - otherY))
                {
                    return true;
                }
            }
        }
        return false;
    }

    private int[] framePixels()
    {
        int[] pixels = new int[getWidth() * getHeight()];
        image.getRGB(pixels, 0, getWidth(), frame % columns * getWidth(), frame / columns * getHeight(), getWidth(), getHeight());
        return pixels;
    }

    // x and y are taken from the frame's top-left corner as drawn.
    private boolean isOpaque(int[] pixels, int x, int y)
    {
        if (transform == TRANS_MIRROR)
        {
            x = getWidth() - 1 - x;
        }
        return (pixels[y * getWidth() + x] >>> 24) != 0;
    }
}
