/*
 * Declares an empty holder class; no array resource IDs live here.
 */
package com.dalnolor.haby.words.android;

public final class R$array {
}
