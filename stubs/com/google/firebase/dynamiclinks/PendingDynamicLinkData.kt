// Stand-in for Firebase Dynamic Links' link data (firebase-dynamic-links is not served).
package com.google.firebase.dynamiclinks

import android.net.Uri

/** The deep link a dynamic link opened the app with. */
class PendingDynamicLinkData(val link: Uri?)
