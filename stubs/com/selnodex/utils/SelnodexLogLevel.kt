// Stand-in for the subscriptions SDK's log levels (the SDK is not served).
package com.selnodex.utils

enum class SelnodexLogLevel(val value: Int) { NONE(0), ERROR(1), REQUESTS(2), RESPONSES(3), ANALYTICS(4), VERBOSE(5) }
