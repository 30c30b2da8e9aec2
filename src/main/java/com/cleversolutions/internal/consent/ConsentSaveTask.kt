/*
 * Records the consent choice made in ConsentDialog. It clears ConsentManager's showing flag, sets
 * the GDPR and CCPA statuses in Helpers as opposite values, writes both to preferences, and then
 * flushes DeferredQueue.
 */
package com.cleversolutions.internal.consent

import androidx.core.content.edit
import com.cleversolutions.internal.DeferredQueue
import com.cleversolutions.internal.PreferencesHelper
import kotlin.jvm.internal.Helpers
import kotlin.reflect.o_2

internal class ConsentSaveTask(
    private val accepted: Boolean, private val owner: ConsentDialog
) : Runnable {
    override fun run() {
        val accepted = accepted
        val dialog = owner
        val activity = dialog.activity
        ConsentManager.dialogShowing = false
        // Accept stores gdpr 1 and ccpa 2; decline stores gdpr 2 and ccpa 1. The in-memory values
        // stay set even if the preference write fails.
        if (accepted) {
            Helpers.gdprStatus = 1
            Helpers.ccpaStatus = 2
        } else {
            Helpers.gdprStatus = 2
            Helpers.ccpaStatus = 1
        }
        try {
            PreferencesHelper.get(activity).edit {
                putInt("privacy_gdpr", Helpers.gdprStatus)
                putInt("privacy_ccpa", Helpers.ccpaStatus)
            }
        } catch (e: Throwable) {
            o_2.V0(e, o_2.S0("Edit CAS Prefs failed", ": "), e)
        }
        // Runs whether or not the write succeeded.
        DeferredQueue.flush()
    }
}
