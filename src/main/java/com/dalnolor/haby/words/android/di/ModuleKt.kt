package com.dalnolor.haby.words.android.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * single gives one shared instance per Koin container, factory builds a new one on every get(),
 * and viewModel follows the owner's ViewModel lifecycle.
 */
val diModules = module {
    single { provideGsonConverter() }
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
    single { provideMixpanel() }
    single { provideLoggingInterceptor() }
    single { provideUiEvents() }
    single { provideGetProfileUseCase() }
    factory { provideUserDeviceFactory() }
    viewModel { provideBaseViewModel() }
}
