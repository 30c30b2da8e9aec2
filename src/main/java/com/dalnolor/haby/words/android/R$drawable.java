/*
 * Maps 135 drawable resource names to integer IDs, each with package 0x7f and type byte 0x08,
 * running consecutively from entry 0x035c to 0x03e2 in the order declared. A field holds only the
 * ID. The image, shape or selector behind it is loaded through Resources.getDrawable,
 * ContextCompat.getDrawable or setImageResource. Every field is a compile-time constant that
 * readers get inlined, so these values and the compiled resource table must stay in step.
 * Otherwise a caller loads a different drawable or gets Resources.NotFoundException.
 */
package com.dalnolor.haby.words.android;

public final class R$drawable {
  public static final int mbridge_banner_close = 0x7f08035c;

  public static final int mbridge_bottom_media_control = 0x7f08035d;

  public static final int mbridge_cm_alertview_bg = 0x7f08035e;

  /**
   * A plain name, its _nor form and its _pressed form are three distinct entries, here 0x35f,
   * 0x360 and 0x361. Loading the plain one does not load the others, and this class cannot tell
   * which of them is a state selector.
   */
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f08035f;

  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f080360;

  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080361;

  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080362;

  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080363;

  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080364;

  /**
   * The backward, exits, forward and refresh icons each have a plain entry plus state-named
   * variants. Backward and forward add a disabled variant, so they take four IDs each, while exits
   * and refresh take three.
   */
  public static final int mbridge_cm_backward = 0x7f080365;

  public static final int mbridge_cm_backward_disabled = 0x7f080366;

  public static final int mbridge_cm_backward_nor = 0x7f080367;

  public static final int mbridge_cm_backward_selected = 0x7f080368;

  public static final int mbridge_cm_btn_shake = 0x7f080369;

  public static final int mbridge_cm_circle_50black = 0x7f08036a;

  public static final int mbridge_cm_end_animation = 0x7f08036b;

  public static final int mbridge_cm_exits = 0x7f08036c;

  public static final int mbridge_cm_exits_nor = 0x7f08036d;

  public static final int mbridge_cm_exits_selected = 0x7f08036e;

  public static final int mbridge_cm_feedback_btn_bg = 0x7f08036f;

  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f080370;

  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080371;

  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080372;

  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080373;

  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080374;

  public static final int mbridge_cm_forward = 0x7f080375;

  public static final int mbridge_cm_forward_disabled = 0x7f080376;

  public static final int mbridge_cm_forward_nor = 0x7f080377;

  public static final int mbridge_cm_forward_selected = 0x7f080378;

  public static final int mbridge_cm_head = 0x7f080379;

  public static final int mbridge_cm_highlight = 0x7f08037a;

  public static final int mbridge_cm_progress = 0x7f08037b;

  public static final int mbridge_cm_progress_drawable = 0x7f08037c;

  public static final int mbridge_cm_progress_icon = 0x7f08037d;

  public static final int mbridge_cm_refresh = 0x7f08037e;

  public static final int mbridge_cm_refresh_nor = 0x7f08037f;

  public static final int mbridge_cm_refresh_selected = 0x7f080380;

  public static final int mbridge_cm_tail = 0x7f080381;

  public static final int mbridge_demo_star_nor = 0x7f080382;

  public static final int mbridge_demo_star_sel = 0x7f080383;

  /**
   * The download_message star names differ from each other in more than their sel and nor
   * suffixes, so each must be written exactly as declared to bind to its entry.
   */
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080384;

  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080385;

  public static final int mbridge_finger_media_control = 0x7f080386;

  public static final int mbridge_icon_click_circle = 0x7f080387;

  public static final int mbridge_icon_click_hand = 0x7f080388;

  public static final int mbridge_icon_play_bg = 0x7f080389;

  public static final int mbridge_interstitial_close = 0x7f08038a;

  public static final int mbridge_interstitial_over = 0x7f08038b;

  public static final int mbridge_native_bg_loading_camera = 0x7f08038c;

  public static final int mbridge_nativex_close = 0x7f08038d;

  public static final int mbridge_nativex_cta_land_nor = 0x7f08038e;

  public static final int mbridge_nativex_cta_land_pre = 0x7f08038f;

  public static final int mbridge_nativex_cta_por_nor = 0x7f080390;

  public static final int mbridge_nativex_cta_por_pre = 0x7f080391;

  public static final int mbridge_nativex_full_land_close = 0x7f080392;

  public static final int mbridge_nativex_full_protial_close = 0x7f080393;

  public static final int mbridge_nativex_fullview_background = 0x7f080394;

  public static final int mbridge_nativex_pause = 0x7f080395;

  public static final int mbridge_nativex_play = 0x7f080396;

  public static final int mbridge_nativex_play_bg = 0x7f080397;

  public static final int mbridge_nativex_play_progress = 0x7f080398;

  /**
   * sound1 plus 7 equals sound8 with the values shown, but the resource table binds each name
   * rather than the arithmetic, so refer to each of the eight by its own constant.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080399;

  public static final int mbridge_nativex_sound2 = 0x7f08039a;

  public static final int mbridge_nativex_sound3 = 0x7f08039b;

  public static final int mbridge_nativex_sound4 = 0x7f08039c;

  public static final int mbridge_nativex_sound5 = 0x7f08039d;

  public static final int mbridge_nativex_sound6 = 0x7f08039e;

  public static final int mbridge_nativex_sound7 = 0x7f08039f;

  public static final int mbridge_nativex_sound8 = 0x7f0803a0;

  public static final int mbridge_nativex_sound_animation = 0x7f0803a1;

  /**
   * R$color declares a field of the same name with value 0x7f06029c, while this one is 0x7f0803a2.
   * They are different resources, and importing the wrong class silently yields the other number.
   */
  public static final int mbridge_nativex_sound_bg = 0x7f0803a2;

  public static final int mbridge_nativex_sound_close = 0x7f0803a3;

  public static final int mbridge_nativex_sound_open = 0x7f0803a4;

  public static final int mbridge_order_layout_list_bg = 0x7f0803a5;

  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f0803a6;

  public static final int mbridge_reward_close = 0x7f0803a7;

  public static final int mbridge_reward_close_ec = 0x7f0803a8;

  public static final int mbridge_reward_end_close_shape_oval = 0x7f0803a9;

  public static final int mbridge_reward_end_land_shape = 0x7f0803aa;

  public static final int mbridge_reward_end_pager_logo = 0x7f0803ab;

  public static final int mbridge_reward_end_shape_oval = 0x7f0803ac;

  /**
   * The cn and en flag drawables sit side by side at 0x3ad and 0x3ae, and nothing here chooses
   * between them.
   */
  public static final int mbridge_reward_flag_cn = 0x7f0803ad;

  public static final int mbridge_reward_flag_en = 0x7f0803ae;

  public static final int mbridge_reward_more_offer_default_bg = 0x7f0803af;

  public static final int mbridge_reward_notice = 0x7f0803b0;

  public static final int mbridge_reward_popview_close = 0x7f0803b1;

  public static final int mbridge_reward_shape_choice = 0x7f0803b2;

  public static final int mbridge_reward_shape_choice_rl = 0x7f0803b3;

  public static final int mbridge_reward_shape_end_pager = 0x7f0803b4;

  public static final int mbridge_reward_shape_mf_selector = 0x7f0803b5;

  public static final int mbridge_reward_shape_mof_like_normal = 0x7f0803b6;

  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f0803b7;

  public static final int mbridge_reward_shape_order = 0x7f0803b8;

  public static final int mbridge_reward_shape_order_history = 0x7f0803b9;

  public static final int mbridge_reward_shape_progress = 0x7f0803ba;

  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f0803bb;

  public static final int mbridge_reward_sound_close = 0x7f0803bc;

  public static final int mbridge_reward_sound_open = 0x7f0803bd;

  /**
   * Title images come in 16 entries: seven name stems each with a _land and a _por form, plus zh
   * and zh_trad with no orientation suffix. Code choosing by orientation therefore has no
   * landscape or portrait variant to pick for those last two.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f0803be;

  public static final int mbridge_reward_two_title_arabia_por = 0x7f0803bf;

  public static final int mbridge_reward_two_title_en_land = 0x7f0803c0;

  public static final int mbridge_reward_two_title_en_por = 0x7f0803c1;

  public static final int mbridge_reward_two_title_france_land = 0x7f0803c2;

  public static final int mbridge_reward_two_title_france_por = 0x7f0803c3;

  public static final int mbridge_reward_two_title_germany_land = 0x7f0803c4;

  public static final int mbridge_reward_two_title_germany_por = 0x7f0803c5;

  public static final int mbridge_reward_two_title_japan_land = 0x7f0803c6;

  public static final int mbridge_reward_two_title_japan_por = 0x7f0803c7;

  public static final int mbridge_reward_two_title_korea_land = 0x7f0803c8;

  public static final int mbridge_reward_two_title_korea_por = 0x7f0803c9;

  public static final int mbridge_reward_two_title_russian_land = 0x7f0803ca;

  public static final int mbridge_reward_two_title_russian_por = 0x7f0803cb;

  public static final int mbridge_reward_two_title_zh = 0x7f0803cc;

  public static final int mbridge_reward_two_title_zh_trad = 0x7f0803cd;

  public static final int mbridge_reward_user = 0x7f0803ce;

  public static final int mbridge_reward_vast_end_close = 0x7f0803cf;

  public static final int mbridge_reward_vast_end_ok = 0x7f0803d0;

  public static final int mbridge_reward_video_icon = 0x7f0803d1;

  public static final int mbridge_reward_video_progress_bg = 0x7f0803d2;

  public static final int mbridge_reward_video_progressbar_bg = 0x7f0803d3;

  public static final int mbridge_reward_video_time_count_num_bg = 0x7f0803d4;

  public static final int mbridge_shape_btn = 0x7f0803d5;

  public static final int mbridge_shape_line = 0x7f0803d6;

  /**
   * The 14 in this name is only text; any corner radius is defined by the drawable resource, not
   * by this int.
   */
  public static final int mbridge_shape_splash_corners_14 = 0x7f0803d7;

  public static final int mbridge_slide_hand = 0x7f0803d8;

  public static final int mbridge_slide_rightarrow = 0x7f0803d9;

  /**
   * The splash buttons come in gray, gray_55 and green backgrounds, plus separate close and notice
   * drawables; the 55 belongs to the name only.
   */
  public static final int mbridge_splash_adchoice = 0x7f0803da;

  public static final int mbridge_splash_button_bg_gray = 0x7f0803db;

  public static final int mbridge_splash_button_bg_gray_55 = 0x7f0803dc;

  public static final int mbridge_splash_button_bg_green = 0x7f0803dd;

  public static final int mbridge_splash_close_bg = 0x7f0803de;

  public static final int mbridge_splash_notice = 0x7f0803df;

  /**
   * The full, full_while and half star entries are three separate drawables with adjacent IDs
   * 0x3e0 to 0x3e2, the last entries of this class.
   */
  public static final int mbridge_video_common_full_star = 0x7f0803e0;

  public static final int mbridge_video_common_full_while_star = 0x7f0803e1;

  public static final int mbridge_video_common_half_star = 0x7f0803e2;
}
