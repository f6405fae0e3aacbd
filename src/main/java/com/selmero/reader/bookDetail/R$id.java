/*
 * Maps each name to a distinct int id, one public static field per name, with no methods or
 * instances. The values form one unbroken run from 0x77050000 to 0x7705018a, assigned in ASCII
 * order of the names, so this class has 395 fields. All of them share the upper half 0x7705. The
 * layout and mipmap classes use 0x7706 and 0x7707 for that half, so no id here equals one of
 * theirs. Code elsewhere reads a field by name to get its id.
 */
package com.selmero.reader.bookDetail;

/**
 * The class is final and its only constructor is private, so it is never subclassed or
 * instantiated, and every use goes through the static fields. Because none of the fields is final,
 * each read happens at run time instead of being copied into callers as a constant. For the same
 * reason, Java does not accept these fields as switch case labels.
 */
public final class R$id {
/**
 * Sorting is by character code, so the four all-uppercase names come first. 'N' (0x4e) and 'S'
 * (0x53) are both below 'a' (0x61), which is why accelerate gets 0x77050004 after NO_DEBUG and the
 * three SHOW_ names.
 */
public static int NO_DEBUG=0x77050000 ;
public static int SHOW_ALL=0x77050001 ;
public static int SHOW_PATH=0x77050002 ;
public static int SHOW_PROGRESS=0x77050003 ;
public static int accelerate=0x77050004 ;
public static int ai_introductions=0x77050005 ;
public static int ai_tip=0x77050006 ;
public static int ai_title_root=0x77050007 ;
public static int aligned=0x77050008 ;
public static int all=0x77050009 ;
public static int animateToEnd=0x7705000a ;
public static int animateToStart=0x7705000b ;
public static int animation=0x7705000c ;
public static int asConfigured=0x7705000d ;
public static int autoComplete=0x7705000e ;
public static int autoCompleteToEnd=0x7705000f ;
public static int autoCompleteToStart=0x77050010 ;
public static int barrier=0x77050011 ;
public static int baseline=0x77050012 ;
public static int beginOnFirstDraw=0x77050013 ;
public static int bold=0x77050014 ;
/**
 * The four book_info names show how the characters are compared one by one. book_info0 (0x15) and
 * book_info00 (0x16) come before book_info00_line (0x17), and book_info0_line comes last (0x18).
 * At the character after "book_info0", '0' (0x30) sorts below '_' (0x5f).
 */
public static int book_info0=0x77050015 ;
public static int book_info00=0x77050016 ;
public static int book_info00_line=0x77050017 ;
public static int book_info0_line=0x77050018 ;
/**
 * book_info1 takes 0x19 straight after book_info0_line. Every name with a '0' in that position
 * sorts ahead of any name with a '1' there, whatever follows it.
 */
public static int book_info1=0x77050019 ;
public static int book_info2=0x7705001a ;
public static int book_info2_line=0x7705001b ;
public static int book_info3=0x7705001c ;
public static int book_info3_line=0x7705001d ;
public static int book_info4=0x7705001e ;
public static int book_info4_line=0x7705001f ;
public static int books_root=0x77050020 ;
public static int bottom=0x77050021 ;
public static int bottom_bt=0x77050022 ;
public static int bottom_root=0x77050023 ;
public static int bounce=0x77050024 ;
public static int bt_add_shelf=0x77050025 ;
public static int bt_ai_booklist=0x77050026 ;
public static int bt_ai_speak_book=0x77050027 ;
public static int bt_ai_untie_book=0x77050028 ;
public static int bt_close=0x77050029 ;
public static int bt_commit=0x7705002a ;
public static int bt_content2=0x7705002b ;
public static int bt_content3=0x7705002c ;
public static int bt_copy=0x7705002d ;
public static int bt_counts=0x7705002e ;
public static int bt_img2=0x7705002f ;
public static int bt_img3=0x77050030 ;
/**
 * bt_iv22 falls between bt_iv2 and bt_iv3 (0x33, with neighbours 0x32 and 0x34). Names are
 * compared character by character, not by numeric suffix. An added bt_iv10 would sort before
 * bt_iv2 and shift every later value in the class by one.
 */
public static int bt_iv1=0x77050031 ;
public static int bt_iv2=0x77050032 ;
public static int bt_iv22=0x77050033 ;
public static int bt_iv3=0x77050034 ;
public static int bt_like=0x77050035 ;
public static int bt_listening=0x77050036 ;
public static int bt_no_like=0x77050037 ;
public static int bt_play=0x77050038 ;
public static int bt_reader=0x77050039 ;
public static int bt_select=0x7705003a ;
public static int bt_share=0x7705003b ;
public static int bt_shelf=0x7705003c ;
public static int bt_title=0x7705003d ;
public static int bt_tv1=0x7705003e ;
public static int bt_tv2=0x7705003f ;
public static int bt_tv3=0x77050040 ;
public static int bt_txt1=0x77050041 ;
public static int bt_txt2=0x77050042 ;
public static int bt_txt3=0x77050043 ;
public static int bt_txt4=0x77050044 ;
/**
 * A name that is a prefix of another sorts first, so bt_type (0x45) precedes bt_type0 through
 * bt_type3 (0x46 to 0x49).
 */
public static int bt_type=0x77050045 ;
public static int bt_type0=0x77050046 ;
public static int bt_type1=0x77050047 ;
public static int bt_type2=0x77050048 ;
public static int bt_type3=0x77050049 ;
/**
 * Every btn_ name sorts after the bt_ names because the third character 'n' (0x6e) is above '_'
 * (0x5f). That is why btn_detail_add_shelf gets 0x4a, right after bt_type3 at 0x49.
 */
public static int btn_detail_add_shelf=0x7705004a ;
public static int btn_detail_add_shelf_txt=0x7705004b ;
public static int btn_detail_ai_ask_book=0x7705004c ;
public static int btn_detail_head_start_read=0x7705004d ;
public static int btn_detail_start_read=0x7705004e ;
/**
 * The lower half of a value is the zero-based position of its name in the sorted list. For center,
 * 0x4f = 79, so it is the 80th field.
 */
public static int center=0x7705004f ;
public static int center_vertical=0x77050050 ;
public static int chain=0x77050051 ;
public static int chains=0x77050052 ;
public static int collapse=0x77050053 ;
public static int content_root=0x77050054 ;
public static int cos=0x77050055 ;
public static int decelerate=0x77050056 ;
public static int decelerateAndComplete=0x77050057 ;
public static int deltaRelative=0x77050058 ;
public static int detail_book_author=0x77050059 ;
public static int detail_book_author_works_divider=0x7705005a ;
public static int detail_book_author_works_layout=0x7705005b ;
public static int detail_book_author_works_linear=0x7705005c ;
public static int detail_book_author_works_recycler=0x7705005d ;
public static int detail_book_bottom_layout=0x7705005e ;
public static int detail_book_catalogs=0x7705005f ;
public static int detail_book_comment_layout=0x77050060 ;
public static int detail_book_comment_linear=0x77050061 ;
public static int detail_book_comment_num=0x77050062 ;
/**
 * detail_book_comment_reComment (0x63) comes before detail_book_comment_recycler (0x64). After the
 * shared "re", uppercase 'C' (0x43) sorts below lowercase 'c' (0x63). This ordering depends on
 * case, not on dictionary order.
 */
public static int detail_book_comment_reComment=0x77050063 ;
public static int detail_book_comment_recycler=0x77050064 ;
public static int detail_book_content_layout=0x77050065 ;
public static int detail_book_desc=0x77050066 ;
public static int detail_book_desc_divider=0x77050067 ;
public static int detail_book_desc_layout=0x77050068 ;
public static int detail_book_desc_more_txt=0x77050069 ;
public static int detail_book_desc_title=0x7705006a ;
public static int detail_book_desc_title_audio=0x7705006b ;
public static int detail_book_file_size=0x7705006c ;
public static int detail_book_info_layout=0x7705006d ;
public static int detail_book_label=0x7705006e ;
public static int detail_book_menu_layout=0x7705006f ;
public static int detail_book_more_isbn=0x77050070 ;
public static int detail_book_more_publish_time=0x77050071 ;
public static int detail_book_more_publisher=0x77050072 ;
public static int detail_book_more_title_layout=0x77050073 ;
public static int detail_book_more_word_count=0x77050074 ;
public static int detail_book_name=0x77050075 ;
public static int detail_book_num_layout=0x77050076 ;
public static int detail_book_paperPrice=0x77050077 ;
public static int detail_book_price=0x77050078 ;
public static int detail_book_price_root=0x77050079 ;
public static int detail_book_quote=0x7705007a ;
public static int detail_book_recommend_divider=0x7705007b ;
public static int detail_book_recommend_layout=0x7705007c ;
public static int detail_book_recommend_linear=0x7705007d ;
public static int detail_book_recommend_recycler=0x7705007e ;
public static int detail_book_view=0x7705007f ;
public static int detail_book_works_num=0x77050080 ;
public static int detail_book_works_title=0x77050081 ;
public static int detail_comment_author=0x77050082 ;
public static int detail_comment_author_layout=0x77050083 ;
public static int detail_comment_avatar=0x77050084 ;
public static int detail_comment_content=0x77050085 ;
public static int detail_comment_date=0x77050086 ;
public static int detail_comment_recommend=0x77050087 ;
public static int detail_comment_recommend_icon=0x77050088 ;
public static int detail_item_icon=0x77050089 ;
public static int detail_item_name=0x7705008a ;
public static int detail_v_book_comment_recycler=0x7705008b ;
public static int dimensions=0x7705008c ;
public static int direct=0x7705008d ;
public static int disablePostScroll=0x7705008e ;
public static int disableScroll=0x7705008f ;
public static int dragDown=0x77050090 ;
public static int dragEnd=0x77050091 ;
public static int dragLeft=0x77050092 ;
public static int dragRight=0x77050093 ;
public static int dragStart=0x77050094 ;
public static int dragUp=0x77050095 ;
/**
 * The dy_ names (0x96 to 0x98) sort after every drag name because 'y' (0x79) is above 'r' (0x72).
 * dynamic_item_position and dynamic_item_type follow them, since '_' (0x5f) is below 'n' (0x6e).
 */
public static int dy_empty_view=0x77050096 ;
public static int dy_recyclerview=0x77050097 ;
public static int dy_refresh_layout=0x77050098 ;
public static int dynamic_item_position=0x77050099 ;
public static int dynamic_item_type=0x7705009a ;
public static int easeIn=0x7705009b ;
public static int easeInOut=0x7705009c ;
public static int easeOut=0x7705009d ;
public static int empty=0x7705009e ;
public static int empty2_view=0x7705009f ;
public static int empty_view=0x770500a0 ;
public static int empty_view_group=0x770500a1 ;
public static int end=0x770500a2 ;
public static int et_input=0x770500a3 ;
public static int et_input_bg=0x770500a4 ;
public static int expand_text=0x770500a5 ;
public static int expend=0x770500a6 ;
public static int ext_root=0x770500a7 ;
public static int fl_head=0x770500a8 ;
public static int fl_item=0x770500a9 ;
public static int fl_root2=0x770500aa ;
public static int flip=0x770500ab ;
public static int from_root=0x770500ac ;
public static int gone=0x770500ad ;
public static int graph=0x770500ae ;
public static int graph_wrap=0x770500af ;
public static int grid_view=0x770500b0 ;
public static int groups=0x770500b1 ;
public static int guide_root=0x770500b2 ;
public static int honorRequest=0x770500b3 ;
public static int ic_shelf=0x770500b4 ;
public static int ignore=0x770500b5 ;
public static int ignoreRequest=0x770500b6 ;
public static int input_root=0x770500b7 ;
public static int invisible=0x770500b8 ;
public static int italic=0x770500b9 ;
/**
 * The item1 to item6 names each come as a _root, _tv_content and _tv_title triple, so every group
 * spans three consecutive values. For example, item1 spans 0xba to 0xbc and item2 spans 0xbd to
 * 0xbf.
 */
public static int item1_root=0x770500ba ;
public static int item1_tv_content=0x770500bb ;
public static int item1_tv_title=0x770500bc ;
public static int item2_root=0x770500bd ;
public static int item2_tv_content=0x770500be ;
public static int item2_tv_title=0x770500bf ;
public static int item3_root=0x770500c0 ;
public static int item3_tv_content=0x770500c1 ;
public static int item3_tv_title=0x770500c2 ;
public static int item4_root=0x770500c3 ;
public static int item4_tv_content=0x770500c4 ;
public static int item4_tv_title=0x770500c5 ;
public static int item5_root=0x770500c6 ;
public static int item5_tv_content=0x770500c7 ;
public static int item5_tv_title=0x770500c8 ;
public static int item6_root=0x770500c9 ;
public static int item6_tv_content=0x770500ca ;
public static int item6_tv_title=0x770500cb ;
/**
 * item7 has only _tv_content, with no _root or _tv_title field. The run still continues without a
 * gap, taking 0xcc straight after item6_tv_title at 0xcb.
 */
public static int item7_tv_content=0x770500cc ;
public static int item_comment=0x770500cd ;
public static int item_more_iv0=0x770500ce ;
public static int item_more_iv1=0x770500cf ;
public static int item_more_root1=0x770500d0 ;
public static int item_more_tv0=0x770500d1 ;
public static int item_more_tv1=0x770500d2 ;
public static int item_more_tv2=0x770500d3 ;
public static int item_sub_title=0x770500d4 ;
public static int item_title=0x770500d5 ;
public static int item_title2=0x770500d6 ;
public static int item_title_root=0x770500d7 ;
public static int iv_ai_ask=0x770500d8 ;
public static int iv_ai_gif=0x770500d9 ;
public static int iv_arrow=0x770500da ;
public static int iv_audio=0x770500db ;
public static int iv_audio_off=0x770500dc ;
public static int iv_back=0x770500dd ;
public static int iv_book=0x770500de ;
public static int iv_book_cover=0x770500df ;
public static int iv_copy=0x770500e0 ;
public static int iv_cover=0x770500e1 ;
public static int iv_down=0x770500e2 ;
public static int iv_icon=0x770500e3 ;
public static int iv_icon1=0x770500e4 ;
public static int iv_img_content=0x770500e5 ;
public static int iv_like=0x770500e6 ;
public static int iv_more=0x770500e7 ;
public static int iv_no_like=0x770500e8 ;
public static int iv_open=0x770500e9 ;
public static int iv_play=0x770500ea ;
public static int iv_read_item=0x770500eb ;
public static int iv_reset=0x770500ec ;
public static int iv_send=0x770500ed ;
public static int iv_share=0x770500ee ;
public static int iv_up=0x770500ef ;
public static int jumpToEnd=0x770500f0 ;
public static int jumpToStart=0x770500f1 ;
public static int layout=0x770500f2 ;
public static int left=0x770500f3 ;
public static int left_root=0x770500f4 ;
public static int linear=0x770500f5 ;
public static int ll_content1=0x770500f6 ;
public static int ll_title=0x770500f7 ;
public static int middle=0x770500f8 ;
public static int motion_base=0x770500f9 ;
public static int none=0x770500fa ;
public static int normal=0x770500fb ;
public static int other=0x770500fc ;
public static int other_root=0x770500fd ;
public static int packed=0x770500fe ;
/**
 * parent is entry 0xff (255), and parentRelative takes 0x77050100 (256). The position count in the
 * lower half goes past one byte here, while the upper half stays 0x7705.
 */
public static int parent=0x770500ff ;
public static int parentRelative=0x77050100 ;
public static int path=0x77050101 ;
public static int pathRelative=0x77050102 ;
public static int percent=0x77050103 ;
public static int position=0x77050104 ;
public static int postLayout=0x77050105 ;
public static int public_title=0x77050106 ;
public static int ratio=0x77050107 ;
public static int read_comment=0x77050108 ;
public static int read_comment1=0x77050109 ;
public static int read_comment2=0x7705010a ;
/**
 * The read_comment names sort by the character after "read_comment": '1' and '2' come before '_'
 * (0x5f). So read_comment1 and read_comment2 (0x109, 0x10a) precede read_comment_root_state1
 * (0x10b), and the read_comment_state names follow at 0x10e to 0x112.
 */
public static int read_comment_root_state1=0x7705010b ;
public static int read_comment_root_state2=0x7705010c ;
public static int read_comment_root_state3=0x7705010d ;
public static int read_comment_state=0x7705010e ;
public static int read_comment_state0=0x7705010f ;
public static int read_comment_state1=0x77050110 ;
public static int read_comment_state2=0x77050111 ;
public static int read_comment_state3=0x77050112 ;
public static int read_root_comment1=0x77050113 ;
public static int read_root_comment2=0x77050114 ;
public static int reader_num_item1=0x77050115 ;
public static int reader_num_item2=0x77050116 ;
public static int reader_num_item3=0x77050117 ;
public static int reader_num_item4=0x77050118 ;
public static int reader_tv1_b=0x77050119 ;
public static int reader_tv1_t=0x7705011a ;
public static int reader_tv2_b=0x7705011b ;
public static int reader_tv2_t=0x7705011c ;
public static int reader_tv2_t1=0x7705011d ;
public static int reader_tv2_t2=0x7705011e ;
public static int reader_tv2_t3=0x7705011f ;
public static int reader_tv3_b=0x77050120 ;
public static int reader_tv3_t=0x77050121 ;
public static int reader_tv3_t1=0x77050122 ;
/**
 * recomment_ names sort after every read and reader name because 'c' (0x63) is above 'a' (0x61) at
 * the third character. recomment_bt_root therefore takes 0x123, straight after reader_tv3_t1 at
 * 0x122.
 */
public static int recomment_bt_root=0x77050123 ;
public static int recomment_clear=0x77050124 ;
public static int recomment_et=0x77050125 ;
/**
 * The three recomment _state_ families use suffixes 0, 1 and 2, each in three consecutive values.
 * _ic_ takes 0x126 to 0x128, _root_ takes 0x12b to 0x12d, and the bare recomment_state_ takes
 * 0x12f to 0x131. Unrelated names fill the gaps between the families.
 */
public static int recomment_ic_state_0=0x77050126 ;
public static int recomment_ic_state_1=0x77050127 ;
public static int recomment_ic_state_2=0x77050128 ;
public static int recomment_private=0x77050129 ;
public static int recomment_root=0x7705012a ;
public static int recomment_root_state_0=0x7705012b ;
public static int recomment_root_state_1=0x7705012c ;
public static int recomment_root_state_2=0x7705012d ;
public static int recomment_send=0x7705012e ;
public static int recomment_state_0=0x7705012f ;
public static int recomment_state_1=0x77050130 ;
public static int recomment_state_2=0x77050131 ;
public static int recomment_state_root=0x77050132 ;
public static int rectangles=0x77050133 ;
public static int recycler1_view=0x77050134 ;
public static int recycler2_view=0x77050135 ;
public static int recycler_view=0x77050136 ;
public static int reverseSawtooth=0x77050137 ;
public static int right=0x77050138 ;
public static int root_line=0x77050139 ;
public static int root_more=0x7705013a ;
public static int root_text=0x7705013b ;
public static int sawtooth=0x7705013c ;
public static int scrollView=0x7705013d ;
public static int sign_chapter_content=0x7705013e ;
public static int sign_chapter_line=0x7705013f ;
public static int sign_chapter_name=0x77050140 ;
public static int sign_content=0x77050141 ;
public static int sign_content_root=0x77050142 ;
public static int sign_icon=0x77050143 ;
public static int sign_time=0x77050144 ;
public static int sin=0x77050145 ;
public static int spline=0x77050146 ;
public static int spread=0x77050147 ;
public static int spread_inside=0x77050148 ;
public static int square=0x77050149 ;
public static int standard=0x7705014a ;
public static int start=0x7705014b ;
/**
 * startHorizontal and startVertical follow start (0x14b) because a prefix sorts first. state_bar
 * then comes at 0x14e, since 'r' (0x72) is below 't' (0x74) at the fourth character.
 */
public static int startHorizontal=0x7705014c ;
public static int startVertical=0x7705014d ;
public static int state_bar=0x7705014e ;
public static int staticLayout=0x7705014f ;
public static int staticPostLayout=0x77050150 ;
public static int stop=0x77050151 ;
public static int swipe_refresh=0x77050152 ;
public static int title_bar=0x77050153 ;
public static int toggle=0x77050154 ;
public static int top=0x77050155 ;
public static int transitionToEnd=0x77050156 ;
public static int transitionToStart=0x77050157 ;
public static int triangle=0x77050158 ;
public static int tv_add_to_wishes=0x77050159 ;
public static int tv_ai_ask=0x7705015a ;
public static int tv_ai_content=0x7705015b ;
public static int tv_ai_content_from=0x7705015c ;
public static int tv_ai_tip=0x7705015d ;
public static int tv_author=0x7705015e ;
public static int tv_big_title=0x7705015f ;
public static int tv_book_author=0x77050160 ;
public static int tv_book_from=0x77050161 ;
public static int tv_book_name=0x77050162 ;
public static int tv_book_price_now=0x77050163 ;
public static int tv_book_price_original=0x77050164 ;
public static int tv_book_serial=0x77050165 ;
public static int tv_chapter_num=0x77050166 ;
public static int tv_content=0x77050167 ;
public static int tv_d1=0x77050168 ;
public static int tv_desc=0x77050169 ;
public static int tv_fen=0x7705016a ;
public static int tv_fen_txt=0x7705016b ;
public static int tv_like=0x7705016c ;
public static int tv_more=0x7705016d ;
public static int tv_name=0x7705016e ;
public static int tv_no_like=0x7705016f ;
public static int tv_publish=0x77050170 ;
public static int tv_read_item=0x77050171 ;
public static int tv_read_item_txt1=0x77050172 ;
public static int tv_right=0x77050173 ;
public static int tv_right2=0x77050174 ;
public static int tv_shelf=0x77050175 ;
public static int tv_subTitle=0x77050176 ;
public static int tv_text=0x77050177 ;
public static int tv_title=0x77050178 ;
public static int tv_txt1=0x77050179 ;
public static int tv_txt11=0x7705017a ;
public static int tv_txt2=0x7705017b ;
public static int tv_txt3=0x7705017c ;
public static int tv_txt_content=0x7705017d ;
public static int tv_txt_content1=0x7705017e ;
public static int tv_txt_title=0x7705017f ;
public static int tv_txt_title1=0x77050180 ;
public static int v_read_item_line=0x77050181 ;
public static int v_v_line=0x77050182 ;
public static int view_bg=0x77050183 ;
public static int view_info1=0x77050184 ;
public static int view_info2=0x77050185 ;
public static int view_info3=0x77050186 ;
public static int view_line=0x77050187 ;
public static int view_strut=0x77050188 ;
public static int visible=0x77050189 ;
/**
 * wrap holds the last value, 0x7705018a. 0x18a is 394, which with the zero entry gives the count
 * of 395 fields.
 */
public static int wrap=0x7705018a ;
private R$id(){} 
}
