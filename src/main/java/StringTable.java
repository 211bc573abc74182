/**
 * Holds only mutable public static fields and no methods, so every value here is set and read by
 * other classes. The final modifier blocks subclassing but does not stop any field from being
 * reassigned.
 */
public final class StringTable {

    /**
     * An int static starts at 0 and stays 0 until some other class assigns it.
     */
    public static int flagValue;
    
    /**
     * Each String field is null until assigned, so readers must handle null before use.
     */
    public static String encodedText1; 
    public static String encodedText2;  
    public static String encodedText3; 
        
    public static String encodedText4;  
    public static String encodedText5; 
    public static String encodedText6;   
    public static String encodedText7;  
    public static String encodedText8;   
    public static String encodedText9;   
    public static String encodedText10;
    public static String encodedText11;
    public static String encodedText12;
    public static String encodedText13;
    public static String encodedText14;
    public static String encodedText15;
    public static String encodedText16;
    public static String encodedText17;
    public static String encodedText18;
    public static String encodedText19;
    public static String encodedText20;
    public static String encodedText21;
    public static String encodedText22;
    
    /**
     * The array reference is null until assigned, and each slot is null until filled.
     */
    public static String[] encodedTexts1; 

    public static String encodedText23; 
    public static String encodedText24; 
    public static String encodedText25; 

    public static String encodedText26; 
    public static String encodedText27; 
    public static String encodedText28; 
    public static String encodedText29; 
    
    public static String[] encodedTexts2; 
    
    public static String encodedText89; 
    public static String encodedText90; 
    public static String encodedText91;
    public static String encodedText92;
    public static String encodedText93;
    public static String encodedText94;
    public static String encodedText95;
    public static String encodedText96;
    public static String encodedText97;
    public static String encodedText98;
    public static String encodedText99;
    public static String encodedText100;
    public static String encodedText101;

}
