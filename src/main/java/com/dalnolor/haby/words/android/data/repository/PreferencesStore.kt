/*
 * Opens one app-private SharedPreferences file under a fixed name for callers to read and write.
 */
package com.dalnolor.haby.words.android.data.repository

import android.content.Context
import android.content.SharedPreferences

class PreferencesStore(
    context: Context
) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", Context.MODE_PRIVATE)
}
