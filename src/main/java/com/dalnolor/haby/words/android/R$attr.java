/*
 * Maps six attribute names to resource IDs that share type byte 0x04 and run consecutively from
 * entry 0x03a1 to 0x03a6.
 */
package com.dalnolor.haby.words.android;

public final class R$attr {
  public static final int mbridge_click = 0x7f0403a1;

  public static final int mbridge_data = 0x7f0403a2;

  public static final int mbridge_effect = 0x7f0403a3;

  public static final int mbridge_effect_strategy = 0x7f0403a4;

  public static final int mbridge_report = 0x7f0403a5;

  public static final int mbridge_strategy = 0x7f0403a6;
}
