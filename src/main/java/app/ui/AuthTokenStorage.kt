/*
 * Opens a private SharedPreferences file under a fixed key, using the application context held by
 * SdkCore.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences

class AuthTokenStorage {
    /**
     * This is resolved at construction, so each new instance reads SdkCore's context at that
     * moment.
     */
    val preferences: SharedPreferences =
        SdkCore.applicationContext
            .getSharedPreferences(
            CACHE_KEY,
            Context.MODE_PRIVATE,
        )

    private companion object {
        const val CACHE_KEY: String =
            "com.facebook.AuthenticationTokenManager.SharedPreferences"
    }
}
