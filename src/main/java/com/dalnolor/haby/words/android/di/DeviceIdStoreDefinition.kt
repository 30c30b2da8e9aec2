/*
 * Builds a DeviceIdStore from the Koin container's Android context; diModule registers it as a
 * single.
 */
package com.dalnolor.haby.words.android.di

import com.dalnolor.haby.words.android.data.repository.DeviceIdStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

fun Scope.provideDeviceIdStore(): DeviceIdStore {
    return DeviceIdStore(androidContext())
}
