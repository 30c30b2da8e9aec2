/*
 * Maps four style names to consecutive IDs with type byte 0x15, for setTheme or style lookups.
 */
package com.dalnolor.haby.words.android;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f1504d2;

  public static final int mbridge_reward_theme = 0x7f1504d3;

  public static final int mbridge_transparent_common_activity_style = 0x7f1504d4;

  public static final int mbridge_transparent_theme = 0x7f1504d5;
}
