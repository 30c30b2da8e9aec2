/*
 * Checks under Robolectric that DeviceIdStore makes its device id once, in UUID form, and that a
 * second store on the same context gives back the same id.
 */
package com.dalnolor.haby.words.android.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalnolor.haby.words.android.data.repository.DeviceIdStore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceIdStoreTest {

    // Each test starts the app anew, and with it Koin.
    @After
    fun stopApp() = stopKoin()

    @Test
    fun theDeviceIdIsMadeOnceAndKeptAcrossStores() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val id = DeviceIdStore(context).getDeviceId()
        // Parsing the id and printing it again leaves it unchanged only when it is already a
        // canonical UUID string.
        assertEquals(id, UUID.fromString(id).toString())
        assertEquals(id, DeviceIdStore(context).getDeviceId())
    }
}
