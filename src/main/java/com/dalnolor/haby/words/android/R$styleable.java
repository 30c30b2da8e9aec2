/*
 * Holds six attribute-ID arrays, each sorted ascending. Values below 2130706432 (0x7f000000) are
 * platform attributes, and larger ones are app attributes.
 */
package com.dalnolor.haby.words.android;

public final class R$styleable {
  /**
   * Calling obtainStyledAttributes with this array returns a TypedArray whose index i reads the
   * attribute at position i here.
   */
  public static final int[] attrSetOne = new int[] { 16842904, 16843087, 16843699, 16843700, 2130968753, 2130968760, 2130969246, 2130969737 };

  public static final int[] attrSetTwo = new int[] { 16843088, 16843104, 16843296, 16843660, 2130969096, 2130969265, 2130969326 };

  public static final int[] attrSetThree = new int[] { 16843087, 2130969101, 2130969447 };

  public static final int[] attrSetFour = new int[] { 2130968734, 2130968736, 2130969988, 2130969989 };

  public static final int[] attrSetFive = new int[] { 16843033, 16843087 };

  public static final int[] attrSetSix = new int[] { 2130969739, 2130969740, 2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748 };
}
