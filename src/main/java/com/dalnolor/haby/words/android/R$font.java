/*
 * Declares an empty holder class with no font resource IDs.
 */
package com.dalnolor.haby.words.android;

public final class R$font {
}
