/*
 * Gives the app one random UUID that persists in private preferences: it is created and saved on
 * the first request and returned unchanged afterwards.
 */
package com.dalnolor.haby.words.android.data.repository

import android.content.Context
import java.util.UUID

class DeviceIdStore(context: Context) {
    val preferences = context.getSharedPreferences("074c2189-3def-4986-8bc6-f0e8b75d71f5", Context.MODE_PRIVATE)
    fun getDeviceId(): String {
        if(preferences.getString("38.the.app.device.id", null)==null)
            // A synchronous commit, so the read below sees the new value.
            preferences.edit().putString("38.the.app.device.id", UUID.randomUUID().toString()).commit()
        return preferences.getString("38.the.app.device.id", "") ?: ""
    }
}
