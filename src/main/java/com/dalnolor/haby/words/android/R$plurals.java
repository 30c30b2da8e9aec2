/*
 * Declares an empty holder class with no plurals resource IDs.
 */
package com.dalnolor.haby.words.android;

public final class R$plurals {
}
