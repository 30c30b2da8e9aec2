/*
 * Maps 37 layout names to IDs with package 0x7f and type byte 0x0d, consecutive from 0x7f0d00c8 to
 * 0x7f0d00ec. Each value goes to LayoutInflater.inflate or Activity.setContentView, which read the
 * XML layout with that ID. Passing a view ID from R$id in its place throws
 * Resources.NotFoundException.
 */
package com.dalnolor.haby.words.android;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d00c8;

  public static final int mbridge_cm_alertview = 0x7f0d00c9;

  public static final int mbridge_cm_feedbackview = 0x7f0d00ca;

  public static final int mbridge_cm_loading_layout = 0x7f0d00cb;

  public static final int mbridge_interstitial_activity = 0x7f0d00cc;

  public static final int mbridge_more_offer_activity = 0x7f0d00cd;

  public static final int mbridge_nativex_fullbasescreen = 0x7f0d00ce;

  public static final int mbridge_nativex_fullscreen_top = 0x7f0d00cf;

  public static final int mbridge_nativex_mbmediaview = 0x7f0d00d0;

  public static final int mbridge_nativex_playerview = 0x7f0d00d1;

  public static final int mbridge_order_layout_item = 0x7f0d00d2;

  /**
   * Landscape and portrait forms are separate names with separate IDs, here 0x0d3 and 0x0d4, so
   * choosing between them depends on which field the caller picks.
   */
  public static final int mbridge_order_layout_list_landscape = 0x7f0d00d3;

  public static final int mbridge_order_layout_list_portrait = 0x7f0d00d4;

  public static final int mbridge_playercommon_player_view = 0x7f0d00d5;

  /**
   * The transparent variant is its own layout, 0x0d7, one above the plain template at 0x0d6.
   */
  public static final int mbridge_reward_activity_video_templete = 0x7f0d00d6;

  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d00d7;

  public static final int mbridge_reward_clickable_cta = 0x7f0d00d8;

  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d00d9;

  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d00da;

  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d00db;

  public static final int mbridge_reward_endcard_h5 = 0x7f0d00dc;

  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d00dd;

  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d00de;

  public static final int mbridge_reward_endcard_native_hor = 0x7f0d00df;

  public static final int mbridge_reward_endcard_native_land = 0x7f0d00e0;

  public static final int mbridge_reward_endcard_vast = 0x7f0d00e1;

  public static final int mbridge_reward_layer_floor = 0x7f0d00e2;

  /**
   * The numbered floor layouts 302, 802 and 904 take IDs 0x0e3 to 0x0e5. Those numbers belong to
   * the names and are not the IDs or any part of them.
   */
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d00e3;

  public static final int mbridge_reward_layer_floor_802 = 0x7f0d00e4;

  public static final int mbridge_reward_layer_floor_904 = 0x7f0d00e5;

  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d00e6;

  public static final int mbridge_reward_more_offer_view = 0x7f0d00e7;

  public static final int mbridge_reward_videoend_cover = 0x7f0d00e8;

  public static final int mbridge_reward_videoview_item = 0x7f0d00e9;

  public static final int mbridge_reward_view_tag_item = 0x7f0d00ea;

  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d00eb;

  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d00ec;
}
