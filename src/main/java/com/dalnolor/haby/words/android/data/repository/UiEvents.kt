/*
 * Acts as a shared hub through which screens and view models talk without holding references to
 * each other. It carries one-shot events, LiveData state such as loading and toolbar flags, and
 * nullable function slots that one side assigns and another invokes. Each slot is null until
 * something sets it, so a caller must null-check it before invoking it. Many slots take a trailing
 * callback that the handler uses to report back or continue once it is done. State changes go
 * through postValue, so they may be sent from any thread.
 */
package com.dalnolor.haby.words.android.data.repository

import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.selnodex.models.ProductModel
import com.dalnolor.haby.words.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.words.android.data.networking.model.FirebaseNotificationEntity
import com.dalnolor.haby.words.android.data.networking.model.KeyFactSchema
import com.dalnolor.haby.words.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.words.android.data.networking.model.UserCheckListItemSchema
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar
import com.dalnolor.haby.words.android.presentation.custom.OnBoardingView
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionsPopup
import com.dalnolor.haby.words.android.util.SingleLiveEvent
import java.util.LinkedList

class UiEvents {
     var refreshEvent = SingleLiveEvent<Unit>()
     var notificationEvent = SingleLiveEvent<FirebaseNotificationEntity>()
     var lessonEvent = SingleLiveEvent<Int>()
     var closeEvent = SingleLiveEvent<Unit>()
     var openEvent = SingleLiveEvent<Unit>()
     var messageEvent = SingleLiveEvent<String>()
     var countEvent = SingleLiveEvent<Int>()
     var referralEvent = SingleLiveEvent<ReferralKeyfactRequestEntity>()

     var loadingState = MutableLiveData<LoadingState>()

     /**
      * The value reaches the main thread later; if showLoading and hideLoading are both posted
      * before it runs, observers get only the last value.
      */
     fun showLoading(transparentOverlay: Boolean = true) {
          loadingState.postValue(LoadingState(true, transparentOverlay))
     }

     fun hideLoading() {
          loadingState.postValue(LoadingState(false, false))
     }

     /**
      * transparentOverlay only matters while loading is true; hideLoading sends false for both.
      */
     data class LoadingState(
          val loading: Boolean,
          val transparentOverlay: Boolean
     )

     var flagEvent = SingleLiveEvent<Boolean>()
     var viewModelEvent = SingleLiveEvent<BaseViewModel>()
     var overlayVisible = MutableLiveData(false)
     var reminderConfigEvent = SingleLiveEvent<ReminderConfig>()
     var dismissEvent = SingleLiveEvent<Unit>()
     var lessonIdEvent =SingleLiveEvent<Int>()
     var onBoardingStep= SingleLiveEvent<ToolbarOnBoardingStep>()
     /**
      * Starts with no value, so observers get nothing until it is first set, unlike the flags that
      * start at false.
      */
     val isPremium = MutableLiveData<Boolean>()
     var permissionEvent= SingleLiveEvent<Boolean>()
     /**
      * The trailing () -> Unit is a continuation passed to the handler, which calls it when it has
      * finished.
      */
     var onStepCounted: ((Int, Int, Int, () -> Unit) -> Unit)? = null
     var onAdsShown: ((AdsPlacementsType, Int, Int, Boolean, () -> Unit) -> Unit)? = null
     var onOnBoarding: ((OnBoardingView.OnBoardingPopupConfig, () -> Unit) -> Unit)? = null
     var subscriptionsPopupFactory: ((Boolean) -> SubscriptionsPopup?)? = null
     var onProductSelected: ((ProductModel) -> Unit)? = null
     /**
      * The handler answers asynchronously through the (Boolean) -> Unit argument instead of
      * through a return value.
      */
     var onProductPurchase: ((ProductModel, (Boolean) -> Unit) -> Unit)? = null
     var onSubscribeRequest: (((Boolean) -> Unit) -> Unit)? = null
    var onStringResult: ((String, () -> Unit) -> Unit)?  = null
     var onPurchaseResult: ((Boolean, Int, Int, ProductModel?, (Boolean) -> Unit) -> Unit)? = null
     var keyfactShareEvent= SingleLiveEvent<KeyfactShareEntity>()
     var subscriptionsPopupProvider: (() -> SubscriptionsPopup?)? = null
     var onDismissRequest: ((() -> Unit) -> Unit)? = null
     var onRetry: ((() -> Unit) -> Unit)? = null
     var onClose: ((() -> Unit) -> Unit)? = null
     var checkListEvent=SingleLiveEvent<LinkedList<UserCheckListItemSchema>>()
     var onToolbarChanged: ((ToolbarConfig) -> Unit)? = null
     var refreshListEvent=SingleLiveEvent<Unit>()
     var checkNotificationsEvent = SingleLiveEvent<Unit>()
     /**
      * A plain field, not LiveData, so changes notify no one and readers must check it themselves.
      */
     var isFollowing = false
     // exercise screens: scrolling and the toolbar pulse pause while a sheet is open
     var lockScroll = MutableLiveData(false)
     var closeOverlay = SingleLiveEvent<Unit>()
     var isMechanicsRoot = MutableLiveData<Boolean>()
     var isBackEventEnabled = MutableLiveData(false)
     var backEvent = SingleLiveEvent<Unit>()
     var theoryOpen = MutableLiveData(false)
     var theoryToggled = MutableLiveData(false)
     var questionShownEvent = SingleLiveEvent<Unit>()
     /**
      * Called with a WordExperience; it stays null until a timer owner assigns it.
      */
     var updateGeneralTimer: ((WordExperience) -> Unit)? = null

     /** A question's content is laid out and may be shown. */
     fun onContentReady() {
          // Posts null because the event carries Unit and only its arrival matters.
          questionShownEvent.postValue(null)
     }
     var clearFocusEvent = SingleLiveEvent<Unit>()
     var restartDialogueTab = SingleLiveEvent<Unit>()
     var premiumVisible = MutableLiveData(false)
     var enabledState = MutableLiveData(false)

     /**
      * The defaults give a visible toolbar with an empty title, no NavController and DEFAULT mode,
      * so callers set only what differs.
      */
     data class ToolbarConfig(
          val title: String = "",
          val navController: NavController? = null,
          val isVisible: Boolean = true,
          val mode: CustomToolbar.ModeTypes = CustomToolbar.ModeTypes.DEFAULT
     )


     data class ToolbarOnBoardingStep(
          val step: Int,
          val count: Int,
     )

     data class ReminderConfig(val notificationTimeSchema: NotificationTimeSchema?, val openSettings: Boolean)
     data class ReferralKeyfactRequestEntity(val hash: String, val pendingToSend: Boolean)
     data class WordExperience(val wordId: Int?, val lessonId: Int?, val topicId: Int?, val experienceType: Int)
     data class KeyfactShareEntity(val keyFact: KeyFactSchema, val lessonId: Int?)

}
