/*
 * Maps eleven dimension names for one alert view to IDs with type byte 0x07, consecutive from
 * 0x7f07026a to 0x7f070274. The sizes themselves live in the resource table and come back through
 * Resources.getDimension or getDimensionPixelSize, scaled for the device.
 */
package com.dalnolor.haby.words.android;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f07026a;

  public static final int mbridge_video_common_alertview_button_height = 0x7f07026b;

  public static final int mbridge_video_common_alertview_button_margintop = 0x7f07026c;

  public static final int mbridge_video_common_alertview_button_radius = 0x7f07026d;

  public static final int mbridge_video_common_alertview_button_textsize = 0x7f07026e;

  public static final int mbridge_video_common_alertview_button_width = 0x7f07026f;

  public static final int mbridge_video_common_alertview_content_margintop = 0x7f070270;

  public static final int mbridge_video_common_alertview_content_size = 0x7f070271;

  /**
   * The max and min widths are two separate entries, and nothing in this class keeps the minimum
   * below the maximum.
   */
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070272;

  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070273;

  public static final int mbridge_video_common_alertview_title_size = 0x7f070274;
}
