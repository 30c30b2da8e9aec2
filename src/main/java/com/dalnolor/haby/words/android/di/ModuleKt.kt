/*
 * Declares the app's Koin module. It first applies DiModulesLambda's entries, then registers this
 * package's providers and the named definition objects, and a later declaration replaces an
 * earlier one for the same type. Providers that call get() need their dependencies declared
 * somewhere in this module, but Koin resolves them only when an instance is first requested, so
 * the order of declarations does not matter for that. Services and repositories are singles,
 * UserDeviceFactory is rebuilt on every request, and each screen gets its ViewModel through a
 * viewModel entry.
 */
package com.dalnolor.haby.words.android.di

import api.ApiService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * single gives one shared instance per Koin container, factory builds a new one on every get(),
 * and viewModel follows the owner's ViewModel lifecycle.
 *
 * DiModulesLambda declares every type first; the providers and definition objects below take the
 * place of its entries for the types they build (override), so each type has one definition.
 */
val diModule = module(override = true) {
    DiModulesLambda.instance(this)
    single { provideGsonConverter() }
    single { provideRetrofit() }
    single { providePublicAuthService() }
    single { provideFreeTrialReminderManager() }
    single { provideEventRepository() }
    single { provideUserRepository() }
    single { provideDeviceIdStore() }
    single { providePreferencesStore() }
    single { provideGlideManager() }
    single { provideImageDownloadRepository() }
    single { provideTopicsRuntimeRepository() }
    single { provideRemoteConfigHolder() }
    single { provideTopicDrawables() }
    // The type of this definition is the nullable MixpanelAPI? that provideMixpanel returns.
    single { provideMixpanel() }
    single { provideLoggingInterceptor() }
    single { provideUiEvents() }
    single { provideGetProfileUseCase() }
    // ApiService takes one dependency, which Koin resolves by its parameter type when the single
    // is first requested.
    single { ApiService(get()) }
    single(definition = FriendsApiDefinition)
    single(definition = NotificationApiDefinition)
    single(definition = PurchaseApiDefinition)
    single(definition = ReportingApiDefinition)
    single(definition = ReminderManagerDefinition)
    // As a factory, each get() of UserDeviceFactory runs provideUserDeviceFactory again and
    // resolves its two dependencies anew.
    factory { provideUserDeviceFactory() }
    viewModel { provideBaseViewModel() }
    viewModel(definition = AppearingCaptureViewModelDefinition)
    viewModel(definition = CaptchaViewModelDefinition)
    viewModel(definition = ChangePasswordViewModelDefinition)
    viewModel(definition = ColumnsMechanicViewModelDefinition)
    viewModel(definition = ColumnsNewMechanicViewModelDefinition)
    viewModel(definition = FriendsListViewModelDefinition)
    viewModel(definition = GamesViewModelDefinition)
    viewModel(definition = ImageBinsViewModelDefinition)
    viewModel(definition = ImageGapViewModelDefinition)
    viewModel(definition = ImageOrderViewModelDefinition)
    viewModel(definition = ImageTextGapsViewModelDefinition)
    viewModel(definition = LotteryViewModelDefinition)
    viewModel(definition = MechanicsHostViewModelDefinition)
    viewModel(definition = NotificationSettingsViewModelDefinition)
    viewModel(definition = NotificationsViewModelDefinition)
    viewModel(definition = OnBoardingVideoFragmentViewModelDefinition)
    viewModel(definition = RoamingCaptureViewModelDefinition)
    viewModel(definition = SavedKeyfactsViewModelDefinition)
    viewModel(definition = SentenceGapViewModelDefinition)
    viewModel(definition = ShopViewModelDefinition)
    viewModel(definition = SubscriptionViewModelDefinition)
    viewModel(definition = TinderViewModelDefinition)
    viewModel(definition = TopicPurchaseViewModelDefinition)
    viewModel(definition = TriviaViewModelDefinition)
    viewModel(definition = WordSearchViewModelDefinition)
}
