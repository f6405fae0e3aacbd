/*
 * Maps each layout name to a distinct int id, one public static field per name, in a run from
 * 0x77060000 to 0x77060032 in ASCII order. That is 51 fields. The shared upper half 0x7706 keeps
 * these values apart from the id and mipmap classes.
 */
package com.selmero.reader.bookDetail;

/**
 * The class is final with a private constructor, so it is used only through its static fields.
 * Those fields are not final, so each read happens at run time and none can serve as a switch case
 * label.
 */
public final class R$layout {
public static int dialog_ai_feedback_layout=0x77060000 ;
public static int dialog_ai_more_layout=0x77060001 ;
public static int dynamic_holder1_layout=0x77060002 ;
public static int dynamic_layout=0x77060003 ;
public static int fragment_ai_ask_book_layout=0x77060004 ;
public static int fragment_ai_introduction_detail_layout=0x77060005 ;
public static int fragment_ai_introduction_layout=0x77060006 ;
public static int fragment_book_detail=0x77060007 ;
public static int fragment_book_detail2_layout=0x77060008 ;
public static int fragment_collection_detail_layout=0x77060009 ;
public static int fragment_collection_layout=0x7706000a ;
public static int fragment_new_book_detils_layout=0x7706000b ;
public static int fragment_reader_end=0x7706000c ;
public static int fragment_recomment_state=0x7706000d ;
public static int holder_catalogue_layout=0x7706000e ;
public static int holder_chapter_sign_layout=0x7706000f ;
public static int item_ai_child2_layout=0x77060010 ;
/**
 * item_ai_child__layout (0x11) sorts after item_ai_child2_layout (0x10) because, after the shared
 * "item_ai_child", '2' (0x32) is below '_' (0x5f).
 */
public static int item_ai_child__layout=0x77060011 ;
public static int item_ai_introduction_layout=0x77060012 ;
public static int item_ai_title_layout=0x77060013 ;
public static int item_ask_ai_text_layout=0x77060014 ;
public static int item_ask_me_text_layout=0x77060015 ;
public static int item_books_item_layout=0x77060016 ;
public static int item_collection_book_layout=0x77060017 ;
public static int item_collection_book_more_layout=0x77060018 ;
public static int item_collection_info2_layout=0x77060019 ;
public static int item_collection_info_layout=0x7706001a ;
public static int item_collection_more_layout=0x7706001b ;
public static int item_collection_title_layout=0x7706001c ;
/**
 * item_detail_book and its item_detail_ neighbours (0x1d to 0x22) sort after item_collection_
 * because 'd' is above 'c'. The layout_ names follow them from 0x23.
 */
public static int item_detail_book=0x7706001d ;
public static int item_detail_comment=0x7706001e ;
public static int item_detail_comment_wonderful_layout=0x7706001f ;
public static int item_detail_other_book=0x77060020 ;
public static int item_detail_recommend=0x77060021 ;
public static int item_detail_title_layout=0x77060022 ;
public static int layout_collection_selected_dialog_layout=0x77060023 ;
public static int layout_detail_book_ai_introduction=0x77060024 ;
public static int layout_detail_book_author_works=0x77060025 ;
public static int layout_detail_book_comment=0x77060026 ;
public static int layout_detail_book_desc=0x77060027 ;
public static int layout_detail_book_desc2=0x77060028 ;
public static int layout_detail_book_info=0x77060029 ;
public static int layout_detail_book_info2=0x7706002a ;
public static int layout_detail_book_menu1=0x7706002b ;
public static int layout_detail_book_more=0x7706002c ;
public static int layout_detail_book_num=0x7706002d ;
public static int layout_detail_book_num1=0x7706002e ;
public static int layout_detail_book_read_item=0x7706002f ;
public static int layout_detail_book_recommend=0x77060030 ;
public static int layout_detail_comment_item=0x77060031 ;
/**
 * layout_num_item holds the last value, 0x32 = 50, which with the zero entry gives 51 fields.
 */
public static int layout_num_item=0x77060032 ;
private R$layout(){} 
}
