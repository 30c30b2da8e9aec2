// Stand-in for an R8-named Facebook token manager that the app's merged runnable calls (not in the
// served SDK): it is handed a refresh callback.
package g1

import com.facebook.AccessToken

interface e_2 {
    fun a(callback: AccessToken.AccessTokenRefreshCallback)
}
