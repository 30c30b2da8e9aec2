// Stand-in for the mediation SDK's consent dialog without the Material library (not served by any
// registry): the served Material bottom sheet does its work.
package com.cleversolutions.internal.consent

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class FallbackDialog(activity: Activity) : BottomSheetDialog(activity)
