// Stand-in for the mediation SDK's context service (not served by any registry): where adapters
// find the app's context and current activity.
package com.cleversolutions.ads.mediation

import android.app.Activity
import android.app.Application
import android.content.Context

interface ContextService {
    fun getApplication(): Application
    fun getActivity(): Activity?
    fun getContext(): Context
}
