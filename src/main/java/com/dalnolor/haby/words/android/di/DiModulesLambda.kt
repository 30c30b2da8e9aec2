/*
 * Builds the app's Koin dependency graph by registering network APIs, repositories, managers and
 * view models on a Module. DiModulesLambda is a one-argument function object: Koin hands it the
 * Module under construction, and invoke adds every definition in one pass. Definitions are lazy,
 * so each get() is resolved by type only when that instance is first requested; the order of
 * declarations therefore does not matter, but every requested type must be resolvable by then. The
 * HTTP cache size is computed once per invoke and captured by the Cache definition.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.networking.api.AccountAPI
import com.dalnolor.haby.words.android.data.networking.api.AuthAPI
import com.dalnolor.haby.words.android.data.networking.api.FriendsAPI
import com.dalnolor.haby.words.android.data.networking.api.GameAPI
import com.dalnolor.haby.words.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.words.android.data.networking.api.PurchaseAPI
import com.dalnolor.haby.words.android.data.networking.api.ReportingAPI
import com.dalnolor.haby.words.android.data.repository.EventRepository
import com.dalnolor.haby.words.android.data.repository.TopicsRuntimeRepository
import com.dalnolor.haby.words.android.data.repository.UserRepository
import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import com.dalnolor.haby.words.android.data.repository.PreferencesStore
import com.dalnolor.haby.words.android.domain.FreeTrialReminderManager
import com.dalnolor.haby.words.android.domain.ReminderManager
import com.dalnolor.haby.words.android.domain.usecase.GetProfileUseCase
import com.dalnolor.haby.words.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.words.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import com.dalnolor.haby.words.android.presentation.auth.regemail.RegisterWithEmailViewModel
import com.dalnolor.haby.words.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.words.android.presentation.lesson.LessonViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.captcha.CaptchaViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_gap.ImageGapViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_order.ImageOrderViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.sentence_gap.SentenceGapViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.tinder.TinderViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.trivia.TriviaViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchViewModel
import com.dalnolor.haby.words.android.presentation.profile.avatar.ChooseAvatarViewModel
import com.dalnolor.haby.words.android.presentation.profile.edit.EditProfileViewModel
import com.dalnolor.haby.words.android.presentation.profile.friends.FriendsListViewModel
import com.dalnolor.haby.words.android.presentation.profile.keyfacts.SavedKeyfactsViewModel
import com.dalnolor.haby.words.android.presentation.settings.notifications.NotificationsViewModel
import com.dalnolor.haby.words.android.presentation.stores.FreezeStoreViewModel
import com.dalnolor.haby.words.android.presentation.stores.subscriptions.SubscriptionViewModel
import com.dalnolor.haby.words.android.presentation.topics.TopicsViewModel
import com.dalnolor.haby.words.android.presentation.words.GamesViewModel
import com.dalnolor.haby.words.android.presentation.words.NewWordsViewModel
import com.dalnolor.haby.words.android.presentation.auth.forgotpass.ForgotPasswordViewModel
import com.dalnolor.haby.words.android.presentation.auth.onboarding.OnBoardingVideoFragmentViewModel
import com.dalnolor.haby.words.android.presentation.auth.onboarding.tags.TagsViewModel
import com.dalnolor.haby.words.android.presentation.main.HomeFragmentViewModel
import com.dalnolor.haby.words.android.presentation.lesson.finished.LessonFinishedViewModel
import com.dalnolor.haby.words.android.presentation.settings.changepass.ChangePasswordViewModel
import com.dalnolor.haby.words.android.presentation.settings.notifications.NotificationSettingsViewModel
import com.dalnolor.haby.words.android.presentation.stores.TopicPurchaseViewModel
import com.dalnolor.haby.words.android.presentation.stores.shop.ShopViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_text_gap.ImageTextGapsViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsMechanicViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.columns.ColumnsNewMechanicViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.roaming_capture.RoamingCaptureViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.appearing_capture.AppearingCaptureViewModel
import com.dalnolor.haby.words.android.presentation.mechanics.image_bins.ImageBinsViewModel
import com.dalnolor.haby.words.android.presentation.profile.lottery.LotteryViewModel
import com.dalnolor.haby.words.android.data.repository.DeviceIdStore
import com.dalnolor.haby.words.android.data.repository.TopicDrawables
import com.dalnolor.haby.words.android.data.repository.UiEvents
import com.dalnolor.haby.words.android.domain.GlideManager
import com.dalnolor.haby.words.android.domain.RemoteConfigHolder

import com.dalnolor.haby.words.android.R

import factory.FactoryDependency

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

import kotlin.jvm.internal.Lambda

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The arity of 1 given to Lambda matches the single Module parameter of the (Module) -> Unit
 * function type, so the object can be passed wherever a module-declaration block is expected.
 */
internal class DiModulesLambda : Lambda<Unit>(1), (Module) -> Unit
{
	companion object
	{
		// One shared instance is enough because the class holds no fields; every call to invoke
		// works only on the Module it is given.
		val instance = DiModulesLambda()
	}
	
	// Runs while the Module is being declared; nothing is constructed here except the cache size,
	// and every other object is built later by Koin on demand.
	override operator fun invoke(module: Module)
	{
		// An eighth of the maximum heap is used as the cache size
		val mem = Runtime.getRuntime().maxMemory()
		// For example, a 256 MiB heap limit gives 268,435,456 / 8 = 33,554,432 bytes (32 MiB) as
		// okhttp3.Cache's maxSize; if the runtime has no limit, maxMemory returns Long.MAX_VALUE
		// and the result is correspondingly huge.
		val cacheSize = mem / 8
		
		// run makes the Module the receiver, so single, factory and viewModel below all register
		// on it.
		module.run {
			
			single { GsonConverterFactory.create() }
			// Each API interface is created once from the same resolved Retrofit instance and then
			// shared; resolution fails at first use if no Retrofit definition can be found.
			single { get<Retrofit>().create(AuthAPI::class.java) }
			single { get<Retrofit>().create(AccountAPI::class.java) }
			single { get<Retrofit>().create(GameAPI::class.java) }
			single { get<Retrofit>().create(ReportingAPI::class.java) }
			single { get<Retrofit>().create(FriendsAPI::class.java) }
			single { get<Retrofit>().create(PurchaseAPI::class.java) }
			single { get<Retrofit>().create(NotificationAPI::class.java) }
			single { ReminderManager() }
			single { FreeTrialReminderManager() }
			// The five get() calls are matched to EventRepository's constructor parameters by
			// type, so every consumer shares one repository built from the shared singletons.
			single { EventRepository(get(), get(), get(), get(), get()) }
			// androidContext() needs the Android context to have been supplied when Koin was
			// started; without it, creating any of these context-based singletons throws.
			single { UserRepository(androidContext()) }
			single { DeviceIdStore(androidContext()) }
			single { PreferencesStore(androidContext()) }
			single { GlideManager(androidContext()) }
			single { MechanicImagesRepository(androidContext()) }
			single { TopicsRuntimeRepository() }
			single { RemoteConfigHolder() }
			single { TopicDrawables(androidContext()) }
			// Registered under whatever type provideMixpanel returns, and created only on first
			// lookup.
			single { provideMixpanel() }
			// Created with its default level; nothing here changes it.
			single { HttpLoggingInterceptor() }
			// The cache lives in the app's cache directory and uses the cacheSize captured above
			// as its maximum size in bytes.
			single { okhttp3.Cache(androidContext().cacheDir, cacheSize) }
			single { UiEvents() }
			// A single use case instance is shared, so any state it holds is seen by every view
			// model that receives it.
			single { GetProfileUseCase(get(), get(), get()) }
			// Unlike single, factory builds a new FactoryDependency on every lookup.
			factory { FactoryDependency() }
			// viewModel definitions are created per owning screen and kept through configuration
			// changes, instead of being shared app-wide like the singles above.
			viewModel { BaseViewModel() }
			// Every get() here and below is resolved by parameter type, so adding or reordering
			// constructor parameters only works if each new type has a definition in the graph.
			viewModel { AuthViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
			viewModel { ForgotPasswordViewModel(get()) }
			viewModel { RegisterWithEmailViewModel(get(), get(), get(), get(), get()) }
			viewModel { ChooseAvatarViewModel(get(), get(), get()) }
			viewModel { TagsViewModel(get(), get(), get()) }
			viewModel { IntentionsViewModel(get(), get()) }
			viewModel { TopicsViewModel(get(), get(), get(), get(), get(), get()) }
			viewModel { LessonViewModel(get(), get(), get()) }
			viewModel { HomeFragmentViewModel(get(), get(), get()) }
			viewModel { FreezeStoreViewModel(get(), get(), get()) }
			viewModel { LessonFinishedViewModel(get(), get()) }
			viewModel { NewWordsViewModel(get(), get(), get(), get()) }
			viewModel { EditProfileViewModel(get(), get(), get(), get(), get()) }
			viewModel { ChangePasswordViewModel(get()) }
			viewModel { OnBoardingVideoFragmentViewModel(get(), get()) }
			viewModel { FriendsListViewModel(get(), get()) }
			viewModel { NotificationsViewModel(get(), get()) }
			viewModel { NotificationSettingsViewModel(get(), get(), get()) }
			viewModel { SubscriptionViewModel(get(), get()) }
			viewModel { LotteryViewModel(get(), get()) }
			viewModel { SavedKeyfactsViewModel(get(), get(), get(), get()) }
			viewModel { TopicPurchaseViewModel(get(), get(), get()) }
			viewModel { ShopViewModel(get(), get()) }
			viewModel { MechanicsHostViewModel(get(), get(), get(), get()) }
			viewModel { GamesViewModel(get(), get(), get(), get(), get()) }
			// These mechanic view models take no constructor arguments, so they depend on nothing
			// in the graph.
			viewModel { ImageGapViewModel() }
			viewModel { SentenceGapViewModel() }
			viewModel { ImageTextGapsViewModel() }
			viewModel { ColumnsMechanicViewModel() }
			viewModel { ColumnsNewMechanicViewModel() }
			viewModel { ImageOrderViewModel() }
			viewModel { CaptchaViewModel() }
			viewModel { RoamingCaptureViewModel() }
			viewModel { AppearingCaptureViewModel() }
			viewModel { TinderViewModel() }
			// The alphabet string is read from resources each time this view model is created, so
			// it follows the app context's current locale configuration at that moment.
			viewModel { WordSearchViewModel(androidContext().getString(R.string.alphabet)) }
			viewModel { ImageBinsViewModel() }
			viewModel { TriviaViewModel() }
		}
	}
}
