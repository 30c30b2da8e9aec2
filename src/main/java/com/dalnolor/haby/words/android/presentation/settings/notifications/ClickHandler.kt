/*
 * Runs one of several click actions, chosen by kind, and casts target and argument to the types
 * that kind expects. Kind 0 calls a notification callback with its item. Kind 1 calls a paywall
 * coin callback with its item. Kind 2 works on a DiscoverTopicsTab with a RepetitionResponse.
 * Every other kind sends a wrong-answer report from a GamesPopup and closes its bottom sheet.
 * Nothing is checked when the handler is built, so a target and argument that don't match their
 * kind fail with ClassCastException only when the view is clicked.
 */
package com.dalnolor.haby.words.android.presentation.settings.notifications

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.ktx.get
import com.dalnolor.haby.words.android.R
import com.dalnolor.haby.words.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.words.android.data.networking.model.PaywallCoinItemRemoteConfig
import com.dalnolor.haby.words.android.data.networking.model.RepetitionResponse
import com.dalnolor.haby.words.android.presentation.topics.tabs.DiscoverTopicsTab
import com.dalnolor.haby.words.android.presentation.words.GamesPopup

class ClickHandler(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : View.OnClickListener {
    /**
     * Generic function types are erased, so casts to them can't be fully checked at runtime; this
     * silences the warning about those casts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self = target as (NotificationItemSchema) -> Unit
                val it = argument as NotificationItemSchema
                self.invoke(it)
            }
            1 -> {
                val self = target as (PaywallCoinItemRemoteConfig) -> Unit
                val it = argument as PaywallCoinItemRemoteConfig
                self.invoke(it)
            }
            2 -> {
                val self = target as DiscoverTopicsTab
                val it = argument as RepetitionResponse
                with(self) {
                    try {
                        domainRepository.remoteConfig?.get("repetition_daily_limit")?.asLong()
                    } catch (e: Exception) {
                    }
                    if (it.completed < it.available) {
                        it.completed
                    }
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 ends up here, including negative values.
                val self = target as GamesPopup
                val dialog = argument as BottomSheetDialog
                with(self) {
                    viewModel.sendReport(getString(R.string.reports_wrong_answer))
                    dialog.dismiss()
                }
            }

        }
    }
}
