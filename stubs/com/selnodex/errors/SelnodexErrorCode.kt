// Stand-in for the subscriptions SDK's error codes (the SDK is not served).
package com.selnodex.errors

enum class SelnodexErrorCode { BILLING_ERROR, BILLING_UNAVAILABLE, ITEM_ALREADY_OWNED, PENDING_PURCHASE, USER_CANCELED }
