/*
 * Sends each click to one of many actions, chosen by the integer kind given at construction, and
 * casts target to the type that action needs. Kinds 0 to 12 each pair with one fixed receiver
 * type, and any other kind treats target as a PopupMenuHelper. If kind and target don't match, the
 * cast throws on click, not when the listener is built.
 */
package com.dalnolor.haby.words.android.presentation.auth.onboarding.goals

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView
import com.dalnolor.haby.words.android.presentation.lesson.LevelFinishedPopup
import com.dalnolor.haby.words.android.presentation.main.HomeFragment
import com.dalnolor.haby.words.android.presentation.profile.ProfileFragment
import com.dalnolor.haby.words.android.presentation.profile.friends.AddFriendFragment
import com.dalnolor.haby.words.android.presentation.profile.lottery.GiftView
import com.dalnolor.haby.words.android.presentation.settings.SettingsFragment
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionActivatedPopup
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.my.target.AdClickHandler
import com.yandex.div.core.view2.errors.ErrorView
import com.dalnolor.haby.words.android.presentation.extension.navigate
import menu.PopupMenuHelper

// Dispatches a click to the handler selected by kind, using target as its receiver.
class ClickDispatchListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Kind never changes after construction, so a given listener instance runs the same branch on
     * every click.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Result is set before dismissing so that code reading it after dismissal sees true;
            // the state-loss variant dismisses even after the host's state has been saved.
            0 -> (target as GoalDialogFragment).let {
                it.result = true
                it.dismissAllowingStateLoss()
            }
            1 -> (target as ActiveDayStreakView).resetLayout()
            // The cast is nullable, so a null target makes this click do nothing instead of
            // throwing.
            2 -> (target as NavController?)?.navigateUp()
            3 -> (target as LevelFinishedPopup).handleAction(3)
            4 -> (target as HomeFragment).selectScreen(HomeFragment.ScreenTypes.PROFILE)
            5 -> (target as ProfileFragment).navigate(ActionOnlyNavDirections(2131361873))
            6 -> (target as AddFriendFragment).let {
                // The field's focus is cleared first, and its text is read at click time, so an
                // empty field is searched as an empty string.
                it.binding.editTextEmail.clearFocus()
                it.searchEmail(it.binding.editTextEmail.text.toString())
            }
            // The callback is nullable; when none is set, the click is ignored.
            7 -> (target as GiftView).onClick?.invoke()
            8 -> (target as SettingsFragment).initSubscriptionMenu()
            9 -> (target as SubscriptionActivatedPopup).let {
                // Opens the store's subscription page with an ACTION_VIEW intent, then closes the
                // popup.
                it.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"))
                )
                it.dismissAllowingStateLoss()
            }
            10 -> SubscriptionsPopup.restorePurchases(target as SubscriptionsPopup)
            11 -> AdClickHandler.handleClick(target as AdClickHandler, v)
            12 -> {
                val errorModel = (target as ErrorView).errorModel
                // The current state is copied with its first constructor argument set to true and
                // pushed back through updateState; the other fields keep their values.
                errorModel.updateState(errorModel.state.copy(true))
            }
            else -> {
                (target as PopupMenuHelper).let {
                    // A new menu is built on every click, anchored bottom-left to the clicked
                    // view; the listener fills it before show and is told afterwards; with no
                    // listener, an empty menu appears.
                    val popup = PopupMenu(v.context, v, Gravity.BOTTOM or Gravity.LEFT)
                    it.listener?.onCreateMenu(popup)
                    popup.show()
                    it.listener?.onMenuShown()
                }
            }
        }
    }
}
