/**
 * Holds forty-four public static String fields that any code can read or reassign, with no methods
 * or initializers of its own, so it acts purely as shared global storage.
 */
public final class TextConstants {
    /**
     * No field has an initializer, so each reads as null until other code assigns it.
     */
    public static String text1;
    public static String text2;
    public static String text3;
    public static String text4;
    public static String text5;
    public static String text6;
    public static String text7;
    public static String text8;
    public static String text9;
    public static String text10;
    
    /**
     * The fields are neither final nor volatile, so a write from one thread needs outside
     * synchronization to be seen by another.
     */
    public static String text11;
    public static String text12;
    public static String text13;
    public static String text14;
    public static String text15;
    public static String text16;
    public static String text17;
    public static String text18;
    public static String text19;
    public static String text20;
    
    public static String text21;
    public static String text22;
    public static String text23;
    public static String text24;
    public static String text25;
    public static String text26;
    public static String text27;
    public static String text28;
    public static String text29;
    public static String text30;
    
    public static String text31;
    public static String text32;
    public static String text33;
    public static String text34;
    public static String text35;
    public static String text36;
    public static String text37;
    public static String text38;
    public static String text39;
    public static String text40;
    
    /**
     * This last group holds four fields, ending the numbering at text44.
     */
    public static String text41;
    public static String text42;
    public static String text43;
    public static String text44;
}
