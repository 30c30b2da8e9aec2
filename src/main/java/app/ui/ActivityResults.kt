/*
 * Bundles an activity result's request code, result code and optional intent data.
 */
package app.ui

import android.content.Intent

interface ActivityResults {
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?,
    )
}
