/*
 * Holds the shared list of MAX ad unit ids and maps AppLovin SDK error numbers to a text and a
 * code passed to postAction. A non-empty list is what switches AppLovinSdkAdapter.initMain into
 * MAX mode.
 */
package com.cleversolutions.adapters.applovin

import com.cleversolutions.ads.mediation.AdAgent

internal object AppLovinErrors {

    /**
     * This is a global mutable list read once in initMain, so ids must be added before the SDK is
     * initialized.
     */
    @JvmField
    val adUnitIds = ArrayList<String>()

    @JvmStatic
    fun sendError(agent: AdAgent, errorNumber: Int) {
        val errorText: String
        val errorCode: Int
        // For example, -1009 gives "No connection" with code 2, while an unmatched 5 gives
        // "UNSPECIFIED_ERROR 5" with code 0.
        when(errorNumber) {
            204 -> {
                errorText = "No Fill"
                errorCode = 3
            }
            -1009, -1001 -> {
                errorText = "No connection"
                errorCode = 2
            }
            -900, -7 -> {
                errorText = "Invalid configuration"
                errorCode = 6
            }
            -800 -> {
                errorText = "Invalid response or wrong OS"
                errorCode = 0
            }
            -22 -> {
                errorText = "Not initialized"
                errorCode = 0
            }
            -200, -201, -202 -> {
                errorText = "Device memory may be out of space"
                errorCode = 0
            }
            else -> {
                errorText = "UNSPECIFIED_ERROR $errorNumber"
                errorCode = 0
            }
        }
        agent.postAction(errorText, errorCode, -1f)
    }
}
