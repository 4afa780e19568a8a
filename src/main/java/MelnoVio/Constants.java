/*
 * Holds the shared screen size, key codes, text labels, web addresses and a character table used
 * across the app, plus a helper that measures a string's pixel width in the default font.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;

public class Constants
{

    /**
     * These are not final and start at 0, so a screen that copies them into its fields gets
     * whatever value was set when that screen was built.
     */
    public static int CANVAS_WIDTH;
    public static int CANVAS_HEIGHT;
    /**
     * Navigation and soft keys use negative codes, which the screens' handleKey switches compare
     * against.
     */
    public static final int UP_KEY=-1;
    public static final int DOWN_KEY=-2;
    public static final int RIGHT_KEY=-4;
    public static final int LEFT_KEY=-3;
    public static final int OK_KEY=-5;
    public static final int RIGHT_SOFT_KEY=-7;
    public static final int LEFT_SOFT_KEY=-6;
    //Codes for numeric keys
    public static final int ZERO_KEY=48;
    /**
     * The numeric codes equal the character codes of '0' to '9', with '*' as 42 and '#' as 35, the
     * same values MIDP Canvas uses for its number keys.
     */
    public static final int ONE_KEY=49;
    public static final int TWO_KEY=50;
    public static final int THREE_KEY=51;
    public static final int FOUR_KEY=52;
    public static final int FIVE_KEY=53;
    public static final int SIX_KEY=54;
    public static final int SEVEN_KEY=55;
    public static final int EIGHT_KEY=56;
    public static final int NINE_KEY=57;
    public static final int ASTERIC_KEY=42;
    public static final int HASH_KEY=35;
    public static final int CLEAR_KEY=-8;

    public static final String MENU="MENU";
    public static final String PROFILE="PROFILE";
    public static final String PROFILE_NAME="Name";
    public static final String CONFERENCE_NUMBER="Number";
    public static final String CONFERENCE_CODE="Code";
    public static final String LEADER_PIN="Pin";
    public static final String NOTES="Notes";
    public static final String QuizQuesNo="Ques no: ";
    public static final String CompanyURL="www.samplestudio.example";

     //This array holds the positions where the characters are placed in the SMALL_LATTER array
     public static final int []CHARACTER_POSITION_ARRAY =
                                          {0,2,32,36,40,44,48,52,57,61,66,69,74,76};
     /**
      * Consecutive entries of CHARACTER_POSITION_ARRAY mark where each group of characters starts
      * in this string; for example, 32 and 36 bound "abc2".
      */
     public static final String SMALL_LATTER=
                                         " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";


     /*Returns the width of the String in pixels.*/
    public static int getStringWidth(String mystring)
    {
        // This measures in the default font, so the result can differ from text drawn in the small
        // monospace font the screens set.
        Font font=Font.getDefaultFont();  //Getting the default font for pixel width calculation
         return(font.stringWidth(mystring));  //Returning the width of the string in pixel
     }


     public static final String HyperLink = "http://www.samplestudio.example/privacy-policy.html";
     public static final String AppStore = "other";
     /**
      * Joins the ID and the store name with an underscore.
      */
     public static final String MLID = "YOUR_APP_ID"+"_"+ AppStore;
}
