// Stand-in for the subscriptions SDK's attribution sources (the SDK is not served).
package com.selnodex.models

enum class AttributionType { APPSFLYER }
