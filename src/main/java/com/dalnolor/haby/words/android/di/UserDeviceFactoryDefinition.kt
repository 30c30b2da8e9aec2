/*
 * Builds a UserDeviceFactory from two Koin-resolved dependencies, and this runs anew on each
 * request.
 */
package com.dalnolor.haby.words.android.di

import device.UserDeviceFactory
import org.koin.core.scope.Scope

fun Scope.provideUserDeviceFactory(): UserDeviceFactory = UserDeviceFactory(
        get(),
        get()
)
