/*
 * Maps each attribute name to an int identifier, one public static field per name, so other code
 * can refer to an attribute by a Java name instead of a literal number. No methods run and the
 * fields share no state; each field is read on its own. Every value shares the high half 0x7701,
 * and the low half counts up by one in declaration order, from 0x0000 at altSrc to 0x00e2 at
 * waveVariesBy. That gives 227 distinct ids. Declaration order is plain character order of the
 * names, so uppercase letters and digits sort before '_' and '_' sorts before lowercase letters.
 */
package com.selmero.reader.bookDetail;

/**
 * The fields are static but not final, so they are not compile-time constants. Java reads them at
 * run time instead of inlining them, and they cannot be used as case labels in a switch. Any
 * assignment to one changes the id that every later reader sees.
 */
public final class R$attr {
  /**
   * This field has the lowest value, with a low half of zero. Each later field equals this value
   * plus its zero-based position: autoTransition, the sixth field, is 0x77010000 + 5 = 0x77010005.
   */
  public static int altSrc = 0x77010000;

  public static int animate_relativeTo = 0x77010001;

  public static int applyMotionScene = 0x77010002;

  public static int arcMode = 0x77010003;

  public static int attributeName = 0x77010004;

  public static int autoTransition = 0x77010005;

  public static int barrierAllowsGoneWidgets = 0x77010006;

  public static int barrierDirection = 0x77010007;

  public static int barrierMargin = 0x77010008;

  public static int brightness = 0x77010009;

  /**
   * '1' sorts below '2', so bt1_text takes 0x7701000a, ahead of bt2_click at 0x7701000b and
   * bt2_text at 0x7701000c.
   */
  public static int bt1_text = 0x7701000a;

  public static int bt2_click = 0x7701000b;

  public static int bt2_text = 0x7701000c;

  public static int chainUseRtl = 0x7701000d;

  public static int circleRadius = 0x7701000e;

  public static int clickAction = 0x7701000f;

  /**
   * The three collapse_ fields hold consecutive values 0x77010010 through 0x77010012, in name
   * order: line_space_percent, show_line_number, text.
   */
  public static int collapse_line_space_percent = 0x77010010;

  public static int collapse_show_line_number = 0x77010011;

  public static int collapse_text = 0x77010012;

  /**
   * constraintSet is a prefix of the two names after it, so it sorts first. constraintSetEnd then
   * precedes constraintSetStart because 'E' is below 'S'.
   */
  public static int constraintSet = 0x77010013;

  public static int constraintSetEnd = 0x77010014;

  public static int constraintSetStart = 0x77010015;

  /**
   * '_' (0x5F) sorts below 's' (0x73), so constraint_referenced_ids gets 0x77010016, one below
   * constraints at 0x77010017.
   */
  public static int constraint_referenced_ids = 0x77010016;

  public static int constraints = 0x77010017;

  public static int content = 0x77010018;

  public static int content_text = 0x77010019;

  public static int content_text_color = 0x7701001a;

  public static int content_text_size = 0x7701001b;

  public static int contrast = 0x7701001c;

  public static int crossfade = 0x7701001d;

  public static int currentState = 0x7701001e;

  public static int curveFit = 0x7701001f;

  /**
   * The eight custom fields run from 0x77010020 to 0x77010027 with no gap. Inserting a value
   * between them would collide with a neighbour unless every later value moved too.
   */
  public static int customBoolean = 0x77010020;

  public static int customColorDrawableValue = 0x77010021;

  public static int customColorValue = 0x77010022;

  public static int customDimension = 0x77010023;

  public static int customFloatValue = 0x77010024;

  public static int customIntegerValue = 0x77010025;

  public static int customPixelDimension = 0x77010026;

  public static int customStringValue = 0x77010027;

  public static int defaultDuration = 0x77010028;

  public static int defaultState = 0x77010029;

  public static int deltaPolarAngle = 0x7701002a;

  public static int deltaPolarRadius = 0x7701002b;

  public static int deriveConstraintsFrom = 0x7701002c;

  public static int dragDirection = 0x7701002d;

  public static int dragScale = 0x7701002e;

  public static int dragThreshold = 0x7701002f;

  public static int drawPath = 0x77010030;

  public static int duration = 0x77010031;

  /**
   * The expand_ fields take eight consecutive values, 0x77010032 to 0x77010039. Shorter names come
   * before their own extensions, as expand_res does before expand_res_height.
   */
  public static int expand_res = 0x77010032;

  public static int expand_res_height = 0x77010033;

  public static int expand_res_width = 0x77010034;

  public static int expand_state = 0x77010035;

  public static int expand_text = 0x77010036;

  public static int expand_text_color = 0x77010037;

  public static int expand_text_size = 0x77010038;

  public static int expand_underline = 0x77010039;

  /**
   * 'a' sorts below 'e' at the fourth letter, so expend_click_event_on follows the whole expand_
   * group. Its value, 0x7701003a, is one above expand_underline.
   */
  public static int expend_click_event_on = 0x7701003a;

  /**
   * The flow_ fields span 0x7701003b to 0x7701004d. That is 0x4d - 0x3b + 1 = 19 consecutive ids.
   */
  public static int flow_firstHorizontalBias = 0x7701003b;

  public static int flow_firstHorizontalStyle = 0x7701003c;

  public static int flow_firstVerticalBias = 0x7701003d;

  public static int flow_firstVerticalStyle = 0x7701003e;

  public static int flow_horizontalAlign = 0x7701003f;

  public static int flow_horizontalBias = 0x77010040;

  public static int flow_horizontalGap = 0x77010041;

  public static int flow_horizontalStyle = 0x77010042;

  public static int flow_lastHorizontalBias = 0x77010043;

  public static int flow_lastHorizontalStyle = 0x77010044;

  public static int flow_lastVerticalBias = 0x77010045;

  public static int flow_lastVerticalStyle = 0x77010046;

  public static int flow_maxElementsWrap = 0x77010047;

  public static int flow_padding = 0x77010048;

  public static int flow_verticalAlign = 0x77010049;

  public static int flow_verticalBias = 0x7701004a;

  public static int flow_verticalGap = 0x7701004b;

  public static int flow_verticalStyle = 0x7701004c;

  public static int flow_wrapMode = 0x7701004d;

  public static int framePosition = 0x7701004e;

  public static int iv_img = 0x7701004f;

  public static int keyPositionType = 0x77010050;

  /**
   * Uppercase 'D' (0x44) sorts below '_' (0x5F), so layoutDescription (0x77010051) and
   * layoutDuringTransition (0x77010052) come before every layout_ name.
   */
  public static int layoutDescription = 0x77010051;

  public static int layoutDuringTransition = 0x77010052;

  /**
   * The layout_ group runs from layout_constrainedHeight at 0x77010053 to layout_weight at
   * 0x77010087, which is 0x87 - 0x53 + 1 = 53 ids. Inside the group, "constrained" sorts before
   * "constraint" because 'e' is below 't'.
   */
  public static int layout_constrainedHeight = 0x77010053;

  public static int layout_constrainedWidth = 0x77010054;

  public static int layout_constraintBaseline_creator = 0x77010055;

  public static int layout_constraintBaseline_toBaselineOf = 0x77010056;

  public static int layout_constraintBottom_creator = 0x77010057;

  public static int layout_constraintBottom_toBottomOf = 0x77010058;

  public static int layout_constraintBottom_toTopOf = 0x77010059;

  public static int layout_constraintCircle = 0x7701005a;

  public static int layout_constraintCircleAngle = 0x7701005b;

  public static int layout_constraintCircleRadius = 0x7701005c;

  public static int layout_constraintDimensionRatio = 0x7701005d;

  public static int layout_constraintEnd_toEndOf = 0x7701005e;

  public static int layout_constraintEnd_toStartOf = 0x7701005f;

  public static int layout_constraintGuide_begin = 0x77010060;

  public static int layout_constraintGuide_end = 0x77010061;

  public static int layout_constraintGuide_percent = 0x77010062;

  public static int layout_constraintHeight_default = 0x77010063;

  public static int layout_constraintHeight_max = 0x77010064;

  public static int layout_constraintHeight_min = 0x77010065;

  public static int layout_constraintHeight_percent = 0x77010066;

  public static int layout_constraintHorizontal_bias = 0x77010067;

  public static int layout_constraintHorizontal_chainStyle = 0x77010068;

  public static int layout_constraintHorizontal_weight = 0x77010069;

  public static int layout_constraintLeft_creator = 0x7701006a;

  public static int layout_constraintLeft_toLeftOf = 0x7701006b;

  public static int layout_constraintLeft_toRightOf = 0x7701006c;

  public static int layout_constraintRight_creator = 0x7701006d;

  public static int layout_constraintRight_toLeftOf = 0x7701006e;

  public static int layout_constraintRight_toRightOf = 0x7701006f;

  public static int layout_constraintStart_toEndOf = 0x77010070;

  public static int layout_constraintStart_toStartOf = 0x77010071;

  public static int layout_constraintTag = 0x77010072;

  public static int layout_constraintTop_creator = 0x77010073;

  public static int layout_constraintTop_toBottomOf = 0x77010074;

  public static int layout_constraintTop_toTopOf = 0x77010075;

  public static int layout_constraintVertical_bias = 0x77010076;

  public static int layout_constraintVertical_chainStyle = 0x77010077;

  public static int layout_constraintVertical_weight = 0x77010078;

  public static int layout_constraintWidth_default = 0x77010079;

  public static int layout_constraintWidth_max = 0x7701007a;

  public static int layout_constraintWidth_min = 0x7701007b;

  public static int layout_constraintWidth_percent = 0x7701007c;

  /**
   * layout_editor_ follows the last layout_constraint name because 'e' sorts above 'c'. Its values
   * are 0x7701007d and 0x7701007e.
   */
  public static int layout_editor_absoluteX = 0x7701007d;

  public static int layout_editor_absoluteY = 0x7701007e;

  public static int layout_goneMarginBottom = 0x7701007f;

  public static int layout_goneMarginEnd = 0x77010080;

  public static int layout_goneMarginLeft = 0x77010081;

  public static int layout_goneMarginRight = 0x77010082;

  public static int layout_goneMarginStart = 0x77010083;

  public static int layout_goneMarginTop = 0x77010084;

  public static int layout_gravity = 0x77010085;

  public static int layout_optimizationLevel = 0x77010086;

  public static int layout_weight = 0x77010087;

  public static int limitBoundsTo = 0x77010088;

  public static int maxAcceleration = 0x77010089;

  /**
   * Within the max names, uppercase initials set the order: Acceleration, Height, Velocity, Width,
   * giving 0x77010089 through 0x7701008c.
   */
  public static int maxHeight = 0x7701008a;

  public static int maxVelocity = 0x7701008b;

  public static int maxWidth = 0x7701008c;

  public static int minHeight = 0x7701008d;

  public static int minWidth = 0x7701008e;

  /**
   * The six mock_ fields hold 0x7701008f through 0x77010094. They sort after minWidth because 'i'
   * is below 'o'.
   */
  public static int mock_diagonalsColor = 0x7701008f;

  public static int mock_label = 0x77010090;

  public static int mock_labelBackgroundColor = 0x77010091;

  public static int mock_labelColor = 0x77010092;

  public static int mock_showDiagonals = 0x77010093;

  public static int mock_showLabel = 0x77010094;

  /**
   * The camel-case motion names, 0x77010095 to 0x7701009a, come before the motion_ names at
   * 0x7701009b and 0x7701009c. Every uppercase letter is below '_'.
   */
  public static int motionDebug = 0x77010095;

  public static int motionInterpolator = 0x77010096;

  public static int motionPathRotate = 0x77010097;

  public static int motionProgress = 0x77010098;

  public static int motionStagger = 0x77010099;

  public static int motionTarget = 0x7701009a;

  public static int motion_postLayoutCollision = 0x7701009b;

  public static int motion_triggerOnCollision = 0x7701009c;

  public static int moveWhenScrollAtTop = 0x7701009d;

  public static int nestedScrollFlags = 0x7701009e;

  /**
   * The six on names (Cross, Hide, NegativeCross, PositiveCross, Show, TouchUp) take 0x7701009f to
   * 0x770100a4 in that order.
   */
  public static int onCross = 0x7701009f;

  public static int onHide = 0x770100a0;

  public static int onNegativeCross = 0x770100a1;

  public static int onPositiveCross = 0x770100a2;

  public static int onShow = 0x770100a3;

  public static int onTouchUp = 0x770100a4;

  public static int overlay = 0x770100a5;

  /**
   * pathMotionArc precedes path_percent because 'M' is below '_'.
   */
  public static int pathMotionArc = 0x770100a6;

  public static int path_percent = 0x770100a7;

  public static int percentHeight = 0x770100a8;

  public static int percentWidth = 0x770100a9;

  public static int percentX = 0x770100aa;

  public static int percentY = 0x770100ab;

  public static int perpendicularPath_percent = 0x770100ac;

  public static int pivotAnchor = 0x770100ad;

  public static int placeholder_emptyVisibility = 0x770100ae;

  /**
   * The four region_ fields occupy 0x770100af through 0x770100b2. Their order is heightLessThan,
   * heightMoreThan, widthLessThan, widthMoreThan.
   */
  public static int region_heightLessThan = 0x770100af;

  public static int region_heightMoreThan = 0x770100b0;

  public static int region_widthLessThan = 0x770100b1;

  public static int region_widthMoreThan = 0x770100b2;

  public static int round = 0x770100b3;

  public static int roundPercent = 0x770100b4;

  public static int saturation = 0x770100b5;

  public static int showPaths = 0x770100b6;

  public static int sizePercent = 0x770100b7;

  public static int staggered = 0x770100b8;

  /**
   * Uppercase 'T' (0x54) sorts below lowercase 't' (0x74), so start_Text gets 0x770100b9, one
   * below start_text_color at 0x770100ba. The two names differ only in case and still get distinct
   * ids.
   */
  public static int start_Text = 0x770100b9;

  public static int start_text_color = 0x770100ba;

  public static int start_text_style = 0x770100bb;

  public static int targetId = 0x770100bc;

  /**
   * The three telltales_ fields are consecutive, 0x770100bd to 0x770100bf.
   */
  public static int telltales_tailColor = 0x770100bd;

  public static int telltales_tailScale = 0x770100be;

  public static int telltales_velocityMode = 0x770100bf;

  public static int text_line_height = 0x770100c0;

  public static int touchAnchorId = 0x770100c1;

  public static int touchAnchorSide = 0x770100c2;

  public static int touchRegionId = 0x770100c3;

  public static int transitionDisable = 0x770100c4;

  public static int transitionEasing = 0x770100c5;

  public static int transitionFlags = 0x770100c6;

  public static int transitionPathRotate = 0x770100c7;

  public static int triggerId = 0x770100c8;

  public static int triggerReceiver = 0x770100c9;

  public static int triggerSlack = 0x770100ca;

  public static int tv_content = 0x770100cb;

  public static int tv_text = 0x770100cc;

  /**
   * '1' (0x31) sorts below '_' (0x5F), so the txt11_ group (0x770100cd to 0x770100d1) precedes the
   * txt1_ group (0x770100d2 to 0x770100d6). Each group holds five names: color, size, style, text,
   * visibility.
   */
  public static int txt11_color = 0x770100cd;

  public static int txt11_size = 0x770100ce;

  public static int txt11_style = 0x770100cf;

  public static int txt11_text = 0x770100d0;

  public static int txt11_visibility = 0x770100d1;

  public static int txt1_color = 0x770100d2;

  public static int txt1_size = 0x770100d3;

  public static int txt1_style = 0x770100d4;

  public static int txt1_text = 0x770100d5;

  public static int txt1_visibility = 0x770100d6;

  /**
   * The txt2_ group repeats the same five suffixes at 0x770100d7 to 0x770100db, directly after
   * txt1_visibility.
   */
  public static int txt2_color = 0x770100d7;

  public static int txt2_size = 0x770100d8;

  public static int txt2_style = 0x770100d9;

  public static int txt2_text = 0x770100da;

  public static int txt2_visibility = 0x770100db;

  public static int visibilityMode = 0x770100dc;

  public static int warmth = 0x770100dd;

  /**
   * The five wave fields run from 0x770100de to 0x770100e2, in the order Decay, Offset, Period,
   * Shape, VariesBy.
   */
  public static int waveDecay = 0x770100de;

  public static int waveOffset = 0x770100df;

  public static int wavePeriod = 0x770100e0;

  public static int waveShape = 0x770100e1;

  /**
   * This is the highest value. Its low half 0xe2 = 226 is the last zero-based index, so the class
   * holds 227 ids.
   */
  public static int waveVariesBy = 0x770100e2;

  /**
   * The empty private constructor stops code outside the class from creating instances. Combined
   * with the final class, the type serves only as a holder for its static fields.
   */
  private R$attr() {}
}
