/*
 * Maps 159 view identifiers to integer IDs with package 0x7f and type byte 0x0a, consecutive from
 * 0x7f0a0398 to 0x7f0a0436. Layouts assign these to views, and code finds the views with
 * findViewById, which returns null when no view in the searched hierarchy carries the ID. They can
 * also serve as keys for View.setTag(int, Object). A name here may appear in R$layout, R$color or
 * R$dimen with a different number, since each resource type has its own type byte.
 */
package com.dalnolor.haby.words.android;

public final class R$id {
  /**
   * The IDs rise in ASCII order of the names. These three camel-case names come first because
   * uppercase letters sort before the underscore, which gives them 0x398, 0x399 and 0x39a.
   */
  public static final int mbridgeAttached = 0x7f0a0398;

  public static final int mbridgeClicked = 0x7f0a0399;

  public static final int mbridgeDetached = 0x7f0a039a;

  public static final int mbridge_animation_click_view = 0x7f0a039b;

  /**
   * The bottom and top groups hold the same seven suffixes, finger_bg through title_tv, each with
   * its own ID. top_control at 0x40c has no bottom counterpart.
   */
  public static final int mbridge_bottom_finger_bg = 0x7f0a039c;

  public static final int mbridge_bottom_icon_iv = 0x7f0a039d;

  public static final int mbridge_bottom_item_rl = 0x7f0a039e;

  public static final int mbridge_bottom_iv = 0x7f0a039f;

  public static final int mbridge_bottom_play_bg = 0x7f0a03a0;

  public static final int mbridge_bottom_ration = 0x7f0a03a1;

  public static final int mbridge_bottom_title_tv = 0x7f0a03a2;

  /**
   * This view ID shares its name with R$layout.mbridge_bt_container, but it is 0x7f0a03a3 while
   * the layout is 0x7f0d00c8. The two are not interchangeable in findViewById or in inflation.
   */
  public static final int mbridge_bt_container = 0x7f0a03a3;

  public static final int mbridge_bt_container_root = 0x7f0a03a4;

  public static final int mbridge_center_view = 0x7f0a03a5;

  public static final int mbridge_choice_frl = 0x7f0a03a6;

  public static final int mbridge_choice_one_countdown_tv = 0x7f0a03a7;

  public static final int mbridge_cta_layout = 0x7f0a03a8;

  public static final int mbridge_ec_layout_center = 0x7f0a03a9;

  public static final int mbridge_ec_layout_top = 0x7f0a03aa;

  public static final int mbridge_full_animation_content = 0x7f0a03ab;

  public static final int mbridge_full_animation_player = 0x7f0a03ac;

  public static final int mbridge_full_iv_close = 0x7f0a03ad;

  public static final int mbridge_full_pb_loading = 0x7f0a03ae;

  public static final int mbridge_full_player_parent = 0x7f0a03af;

  public static final int mbridge_full_rl_close = 0x7f0a03b0;

  public static final int mbridge_full_rl_playcontainer = 0x7f0a03b1;

  public static final int mbridge_full_tv_display_content = 0x7f0a03b2;

  public static final int mbridge_full_tv_display_description = 0x7f0a03b3;

  public static final int mbridge_full_tv_display_icon = 0x7f0a03b4;

  public static final int mbridge_full_tv_display_title = 0x7f0a03b5;

  public static final int mbridge_full_tv_feeds_star = 0x7f0a03b6;

  public static final int mbridge_full_tv_install = 0x7f0a03b7;

  public static final int mbridge_interstitial_iv_close = 0x7f0a03b8;

  public static final int mbridge_interstitial_pb = 0x7f0a03b9;

  public static final int mbridge_interstitial_wv = 0x7f0a03ba;

  public static final int mbridge_iv_adbanner = 0x7f0a03bb;

  public static final int mbridge_iv_adbanner_bg = 0x7f0a03bc;

  public static final int mbridge_iv_appicon = 0x7f0a03bd;

  public static final int mbridge_iv_close = 0x7f0a03be;

  public static final int mbridge_iv_flag = 0x7f0a03bf;

  public static final int mbridge_iv_icon = 0x7f0a03c0;

  public static final int mbridge_iv_iconbg = 0x7f0a03c1;

  public static final int mbridge_iv_link = 0x7f0a03c2;

  public static final int mbridge_iv_logo = 0x7f0a03c3;

  public static final int mbridge_iv_pause = 0x7f0a03c4;

  public static final int mbridge_iv_play = 0x7f0a03c5;

  public static final int mbridge_iv_playend_pic = 0x7f0a03c6;

  public static final int mbridge_iv_sound = 0x7f0a03c7;

  public static final int mbridge_iv_sound_animation = 0x7f0a03c8;

  public static final int mbridge_iv_vastclose = 0x7f0a03c9;

  public static final int mbridge_iv_vastok = 0x7f0a03ca;

  public static final int mbridge_layout_bottomLayout = 0x7f0a03cb;

  public static final int mbridge_ll_loading = 0x7f0a03cc;

  public static final int mbridge_ll_playerview_container = 0x7f0a03cd;

  public static final int mbridge_lv_desc_tv = 0x7f0a03ce;

  public static final int mbridge_lv_icon_iv = 0x7f0a03cf;

  public static final int mbridge_lv_item_rl = 0x7f0a03d0;

  public static final int mbridge_lv_iv = 0x7f0a03d1;

  public static final int mbridge_lv_iv_bg = 0x7f0a03d2;

  public static final int mbridge_lv_iv_burl = 0x7f0a03d3;

  public static final int mbridge_lv_iv_cover = 0x7f0a03d4;

  public static final int mbridge_lv_sv_starlevel = 0x7f0a03d5;

  public static final int mbridge_lv_title_tv = 0x7f0a03d6;

  public static final int mbridge_lv_tv_install = 0x7f0a03d7;

  /**
   * These two names differ only in whether an underscore follows more, so under ASCII order
   * more_offer_ll_item takes 0x3d8 and moreoffer_hls takes 0x3d9.
   */
  public static final int mbridge_more_offer_ll_item = 0x7f0a03d8;

  public static final int mbridge_moreoffer_hls = 0x7f0a03d9;

  public static final int mbridge_my_big_img = 0x7f0a03da;

  /**
   * The three native_ec IDs, 0x3db to 0x3dd, are distinct even though one name ends in
   * layer_layout and another in layout.
   */
  public static final int mbridge_native_ec_controller = 0x7f0a03db;

  public static final int mbridge_native_ec_layer_layout = 0x7f0a03dc;

  public static final int mbridge_native_ec_layout = 0x7f0a03dd;

  public static final int mbridge_native_endcard_feed_btn = 0x7f0a03de;

  public static final int mbridge_native_order_camp_controller = 0x7f0a03df;

  public static final int mbridge_native_order_camp_feed_btn = 0x7f0a03e0;

  public static final int mbridge_native_pb = 0x7f0a03e1;

  public static final int mbridge_native_rl_root = 0x7f0a03e2;

  /**
   * The webview_layout and webview_layout_webview IDs are separate, so findViewById must be given
   * the ID of the view actually wanted, not its parent's.
   */
  public static final int mbridge_nativex_webview_layout = 0x7f0a03e3;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f0a03e4;

  public static final int mbridge_order_view_h_lv = 0x7f0a03e5;

  public static final int mbridge_order_view_iv_close = 0x7f0a03e6;

  public static final int mbridge_order_view_lv = 0x7f0a03e7;

  public static final int mbridge_order_viewed_tv = 0x7f0a03e8;

  public static final int mbridge_playercommon_ll_loading = 0x7f0a03e9;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f0a03ea;

  public static final int mbridge_playercommon_rl_root = 0x7f0a03eb;

  /**
   * mbridge_progress, mbridge_progressBar and mbridge_progressBar1 are three distinct IDs, 0x3ec
   * to 0x3ee; the trailing 1 does not tie the last to the second.
   */
  public static final int mbridge_progress = 0x7f0a03ec;

  public static final int mbridge_progressBar = 0x7f0a03ed;

  public static final int mbridge_progressBar1 = 0x7f0a03ee;

  public static final int mbridge_reward_bottom_widget = 0x7f0a03ef;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f0a03f0;

  public static final int mbridge_reward_click_tv = 0x7f0a03f1;

  public static final int mbridge_reward_cta_layout = 0x7f0a03f2;

  public static final int mbridge_reward_desc_tv = 0x7f0a03f3;

  public static final int mbridge_reward_end_card_item_iv = 0x7f0a03f4;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f0a03f5;

  public static final int mbridge_reward_end_card_like_tv = 0x7f0a03f6;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f0a03f7;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f0a03f8;

  public static final int mbridge_reward_icon_riv = 0x7f0a03f9;

  public static final int mbridge_reward_logo_iv = 0x7f0a03fa;

  public static final int mbridge_reward_popview = 0x7f0a03fb;

  public static final int mbridge_reward_root_container = 0x7f0a03fc;

  public static final int mbridge_reward_segment_progressbar = 0x7f0a03fd;

  public static final int mbridge_reward_stars_mllv = 0x7f0a03fe;

  public static final int mbridge_reward_title_tv = 0x7f0a03ff;

  public static final int mbridge_rl_content = 0x7f0a0400;

  public static final int mbridge_rl_mediaview_root = 0x7f0a0401;

  public static final int mbridge_rl_playing_close = 0x7f0a0402;

  public static final int mbridge_sound_switch = 0x7f0a0403;

  public static final int mbridge_sv_starlevel = 0x7f0a0404;

  /**
   * If these two are used as View.setTag keys, they pass that method's check because their top
   * byte, 0x7f, marks an application ID. A key with top byte 0x00 or 0x01 makes setTag throw
   * IllegalArgumentException.
   */
  public static final int mbridge_tag_icon = 0x7f0a0405;

  public static final int mbridge_tag_title = 0x7f0a0406;

  public static final int mbridge_temp_container = 0x7f0a0407;

  /**
   * textView, text_layout and textureview sort in that order under ASCII, because V (0x56) comes
   * before _ (0x5f), which comes before u (0x75).
   */
  public static final int mbridge_textView = 0x7f0a0408;

  public static final int mbridge_text_layout = 0x7f0a0409;

  public static final int mbridge_textureview = 0x7f0a040a;

  public static final int mbridge_title_layout = 0x7f0a040b;

  public static final int mbridge_top_control = 0x7f0a040c;

  public static final int mbridge_top_finger_bg = 0x7f0a040d;

  public static final int mbridge_top_icon_iv = 0x7f0a040e;

  public static final int mbridge_top_item_rl = 0x7f0a040f;

  public static final int mbridge_top_iv = 0x7f0a0410;

  public static final int mbridge_top_play_bg = 0x7f0a0411;

  public static final int mbridge_top_ration = 0x7f0a0412;

  public static final int mbridge_top_title_tv = 0x7f0a0413;

  public static final int mbridge_tv_appdesc = 0x7f0a0414;

  public static final int mbridge_tv_apptitle = 0x7f0a0415;

  public static final int mbridge_tv_count = 0x7f0a0416;

  public static final int mbridge_tv_cta = 0x7f0a0417;

  public static final int mbridge_tv_desc = 0x7f0a0418;

  public static final int mbridge_tv_install = 0x7f0a0419;

  public static final int mbridge_tv_number = 0x7f0a041a;

  public static final int mbridge_tv_number_layout = 0x7f0a041b;

  public static final int mbridge_tv_reward_status = 0x7f0a041c;

  public static final int mbridge_tv_title = 0x7f0a041d;

  public static final int mbridge_tv_vasttag = 0x7f0a041e;

  public static final int mbridge_tv_vasttitle = 0x7f0a041f;

  public static final int mbridge_vec_btn = 0x7f0a0420;

  public static final int mbridge_vec_iv_close = 0x7f0a0421;

  public static final int mbridge_vec_iv_icon = 0x7f0a0422;

  public static final int mbridge_vec_tv_desc = 0x7f0a0423;

  public static final int mbridge_vec_tv_title = 0x7f0a0424;

  public static final int mbridge_vfpv = 0x7f0a0425;

  public static final int mbridge_vfpv_fl = 0x7f0a0426;

  /**
   * These six alertview view IDs share their prefix with ten R$color and eleven R$dimen fields.
   * None of the numbers coincide, because each class carries its own type byte.
   */
  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0a0427;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0a0428;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0a0429;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0a042a;

  public static final int mbridge_video_common_alertview_line = 0x7f0a042b;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0a042c;

  public static final int mbridge_video_progress_bar = 0x7f0a042d;

  public static final int mbridge_video_templete_container = 0x7f0a042e;

  public static final int mbridge_video_templete_progressbar = 0x7f0a042f;

  public static final int mbridge_video_templete_videoview = 0x7f0a0430;

  public static final int mbridge_video_templete_webview_parent = 0x7f0a0431;

  public static final int mbridge_videoview_bg = 0x7f0a0432;

  public static final int mbridge_view_cover = 0x7f0a0433;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0a0434;

  /**
   * The range ends at 0x436, which is 0x9e (158) above 0x398; counting the first entry too gives
   * the 159 fields.
   */
  public static final int mbridge_windwv_close = 0x7f0a0435;

  public static final int mbridge_windwv_content_rl = 0x7f0a0436;
}
