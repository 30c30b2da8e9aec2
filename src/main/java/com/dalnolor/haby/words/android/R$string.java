/*
 * Maps 18 string names to IDs with type byte 0x14, consecutive from 0x7f1401d9 to 0x7f1401ea. The
 * text, including any translation chosen for the device configuration, is read with getString or
 * getText.
 */
package com.dalnolor.haby.words.android;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f1401d9;

  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1401da;

  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1401db;

  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f1401dc;

  public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f1401dd;

  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1401de;

  public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f1401df;

  public static final int mbridge_cm_feedback_dialog_title = 0x7f1401e0;

  public static final int mbridge_reward_appdesc = 0x7f1401e1;

  public static final int mbridge_reward_apptitle = 0x7f1401e2;

  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1401e3;

  public static final int mbridge_reward_endcard_ad = 0x7f1401e4;

  public static final int mbridge_reward_endcard_vast_notice = 0x7f1401e5;

  public static final int mbridge_reward_heat_count_unit = 0x7f1401e6;

  public static final int mbridge_reward_install = 0x7f1401e7;

  /**
   * The two reward_time strings are separate IDs, 0x1e8 and 0x1e9. Whether either takes format
   * arguments is set by the resource text, not here.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1401e8;

  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1401e9;

  public static final int mbridge_reward_viewed_text_str = 0x7f1401ea;
}
