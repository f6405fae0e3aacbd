/*
 * Maps 22 mipmap names to int ids 0x77070000 to 0x77070015 in ASCII order. The upper half 0x7707
 * keeps them distinct from the id and layout values, and the class, like the others, is final with
 * a private constructor and fields that are not final.
 */
package com.selmero.reader.bookDetail;

public final class R$mipmap {
public static int comment_state1=0x77070000 ;
public static int comment_state2=0x77070001 ;
public static int comment_state3=0x77070002 ;
public static int default_head=0x77070003 ;
public static int defualt_banner=0x77070004 ;
public static int defualt_book=0x77070005 ;
public static int defualt_square=0x77070006 ;
public static int ic_ai_ask_icon=0x77070007 ;
public static int icon_add_shelf=0x77070008 ;
public static int icon_arrow_down=0x77070009 ;
public static int icon_audio=0x7707000a ;
public static int icon_comment=0x7707000b ;
public static int icon_mark=0x7707000c ;
public static int icon_no_add=0x7707000d ;
public static int icon_reader_end=0x7707000e ;
/**
 * The three reader_private names (0x0f to 0x11) come before the three reader_state names (0x12 to
 * 0x14) because 'p' sorts below 's'.
 */
public static int reader_private1=0x7707000f ;
public static int reader_private2=0x77070010 ;
public static int reader_private3=0x77070011 ;
public static int reader_state1=0x77070012 ;
public static int reader_state2=0x77070013 ;
public static int reader_state3=0x77070014 ;
public static int skin_icon_next=0x77070015 ;
private R$mipmap(){} 
}
