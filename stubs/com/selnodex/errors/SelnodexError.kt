// Stand-in for the subscriptions SDK's error (the SDK is not served).
package com.selnodex.errors

data class SelnodexError(val selnodexErrorCode: SelnodexErrorCode, val message: String)
