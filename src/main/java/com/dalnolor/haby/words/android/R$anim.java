/*
 * Declares integer IDs for two animation resources, and nothing more.
 */
package com.dalnolor.haby.words.android;

public final class R$anim {
  public static final int mbridge_reward_activity_open = 0x7f010026;

  public static final int mbridge_reward_activity_stay = 0x7f010027;
}
