/*
 * Builds the MechanicImagesRepository from the Koin container's Android context, and diModule
 * keeps one instance of it for all consumers.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.MechanicImagesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideImageDownloadRepository(): MechanicImagesRepository {
    return MechanicImagesRepository(androidContext())
}
