/*
 * Maps 58 color resource names to integer IDs that the Android resource system resolves to actual
 * colors, so no color value is stored here. Each ID packs three parts. For example, 0x7f060282
 * splits into package 0x7f, type 0x06 and entry 0x0282, and the entries run consecutively up to
 * 0x02bb in declaration order. Each field is a static final int set to a constant, so Java copies
 * the number into every class that reads it. A changed value therefore only takes effect where
 * callers are recompiled.
 */
package com.dalnolor.haby.words.android;

public final class R$color {
  /**
   * Pass this to Resources.getColor or ContextCompat.getColor to get the ARGB value. Using the int
   * itself as a color would draw 0x7f060282 as ARGB, with alpha 0x7f, roughly half transparent.
   */
  public static final int mbridge_black = 0x7f060282;

  public static final int mbridge_black_66 = 0x7f060283;

  public static final int mbridge_black_alpha_50 = 0x7f060284;

  public static final int mbridge_cm_feedback_dialog_chice_bg_pressed = 0x7f060285;

  public static final int mbridge_cm_feedback_rb_text_color_color_list = 0x7f060286;

  /**
   * The hex digits in this name are only part of the name; the int is an ID, and the color it
   * stands for comes from the resource table.
   */
  public static final int mbridge_color_999999 = 0x7f060287;

  public static final int mbridge_color_cc000000 = 0x7f060288;

  public static final int mbridge_common_white = 0x7f060289;

  public static final int mbridge_cpb_blue = 0x7f06028a;

  public static final int mbridge_cpb_blue_dark = 0x7f06028b;

  public static final int mbridge_cpb_green = 0x7f06028c;

  public static final int mbridge_cpb_green_dark = 0x7f06028d;

  public static final int mbridge_cpb_grey = 0x7f06028e;

  public static final int mbridge_cpb_red = 0x7f06028f;

  public static final int mbridge_cpb_red_dark = 0x7f060290;

  public static final int mbridge_cpb_white = 0x7f060291;

  public static final int mbridge_dd_grey = 0x7f060292;

  public static final int mbridge_ee_grey = 0x7f060293;

  public static final int mbridge_interstitial_black = 0x7f060294;

  public static final int mbridge_interstitial_white = 0x7f060295;

  public static final int mbridge_more_offer_list_bg = 0x7f060296;

  public static final int mbridge_nativex_cta_txt_nor = 0x7f060297;

  public static final int mbridge_nativex_cta_txt_pre = 0x7f060298;

  public static final int mbridge_nativex_land_cta_bg_nor = 0x7f060299;

  public static final int mbridge_nativex_por_cta_bg_nor = 0x7f06029a;

  public static final int mbridge_nativex_por_cta_bg_pre = 0x7f06029b;

  public static final int mbridge_nativex_sound_bg = 0x7f06029c;

  public static final int mbridge_purple_200 = 0x7f06029d;

  public static final int mbridge_purple_500 = 0x7f06029e;

  public static final int mbridge_purple_700 = 0x7f06029f;

  public static final int mbridge_reward_black = 0x7f0602a0;

  public static final int mbridge_reward_cta_bg = 0x7f0602a1;

  public static final int mbridge_reward_desc_textcolor = 0x7f0602a2;

  public static final int mbridge_reward_endcard_hor_bg = 0x7f0602a3;

  public static final int mbridge_reward_endcard_land_bg = 0x7f0602a4;

  public static final int mbridge_reward_endcard_line_bg = 0x7f0602a5;

  public static final int mbridge_reward_endcard_vast_bg = 0x7f0602a6;

  public static final int mbridge_reward_kiloo_background = 0x7f0602a7;

  public static final int mbridge_reward_layer_text_bg = 0x7f0602a8;

  public static final int mbridge_reward_minicard_bg = 0x7f0602a9;

  /**
   * These three names differ only by a trailing digit. Each is its own resource with its own ID
   * (0x7f0602aa, 0x7f0602ab and 0x7f0602ac), and nothing here links them.
   */
  public static final int mbridge_reward_six_black_transparent = 0x7f0602aa;

  public static final int mbridge_reward_six_black_transparent1 = 0x7f0602ab;

  public static final int mbridge_reward_six_black_transparent2 = 0x7f0602ac;

  public static final int mbridge_reward_title_textcolor = 0x7f0602ad;

  public static final int mbridge_reward_white = 0x7f0602ae;

  public static final int mbridge_teal_200 = 0x7f0602af;

  public static final int mbridge_teal_700 = 0x7f0602b0;

  /**
   * The ten video_common_alertview colors from here on share their prefix with fields in R$dimen
   * and R$id. Each class has its own type byte, so equal names never give equal numbers.
   */
  public static final int mbridge_video_common_alertview_bg = 0x7f0602b1;

  public static final int mbridge_video_common_alertview_cancel_button_bg_default = 0x7f0602b2;

  public static final int mbridge_video_common_alertview_cancel_button_bg_pressed = 0x7f0602b3;

  public static final int mbridge_video_common_alertview_cancel_button_textcolor = 0x7f0602b4;

  public static final int mbridge_video_common_alertview_confirm_button_bg_default = 0x7f0602b5;

  public static final int mbridge_video_common_alertview_confirm_button_bg_pressed = 0x7f0602b6;

  public static final int mbridge_video_common_alertview_confirm_button_textcolor = 0x7f0602b7;

  public static final int mbridge_video_common_alertview_content_textcolor = 0x7f0602b8;

  public static final int mbridge_video_common_alertview_feedback_rb_bg = 0x7f0602b9;

  public static final int mbridge_video_common_alertview_title_textcolor = 0x7f0602ba;

  /**
   * The highest entry, 0x02bb, is 0x39 (57) above the first, 0x0282. Counting the first entry too,
   * that accounts for all 58 fields.
   */
  public static final int mbridge_white = 0x7f0602bb;
}
