// Stand-in for Firebase In-App Messaging's campaign content message (not served).
package com.google.internal.firebase.inappmessaging.v1

class `CampaignProto$ThickContent`
