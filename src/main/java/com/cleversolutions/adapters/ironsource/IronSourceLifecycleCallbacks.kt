/*
 * Forwards app Activity pause and resume to IronSource.onPause and IronSource.onResume, and
 * ignores every other lifecycle event.
 */
package com.cleversolutions.adapters.ironsource

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.ironsource.mediationsdk.IronSource

internal class IronSourceLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		// Useless override
	}

	override fun onActivityDestroyed(activity: Activity) {
		// Useless override
	}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
		// Useless override
	}

	override fun onActivityPaused(activity: Activity) {
		try {
			// Activities in the com.ironsource.sdk. package are skipped, so only activities
			// outside that package reach the SDK.
			if (!activity::class.java.name.startsWith("com.ironsource.sdk.")) {
				IronSource.onPause(activity)
			}
		} catch (e: Throwable) {
			Log.e("CAS", "IronSource Activity lifecycle", e)
		}
	}

	override fun onActivityStarted(activity: Activity) {
		// Useless override
	}

	override fun onActivityStopped(activity: Activity) {
		// Useless override
	}

	override fun onActivityResumed(activity: Activity) {
		try {
			// Same package filter and error handling as onActivityPaused.
			if (!activity::class.java.name.startsWith("com.ironsource.sdk.")) {
				IronSource.onResume(activity)
			}
		} catch (e: Throwable) {
			Log.e("CAS", "IronSource Activity lifecycle", e)
		}
	}
}
