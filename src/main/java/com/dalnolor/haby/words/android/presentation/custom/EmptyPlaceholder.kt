/*
 * Declares an empty class with no members and no behavior.
 */
package com.dalnolor.haby.words.android.presentation.custom

class EmptyPlaceholder
