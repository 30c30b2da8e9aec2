package device

import android.content.Context
import com.dalnolor.haby.words.android.data.repository.DeviceIdStore

/**
 * The device the user is on: its context and its stored device id. Registered as a Koin factory.
 */
class UserDeviceFactory(val context: Context, val deviceIdStore: DeviceIdStore)
