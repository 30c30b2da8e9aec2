// Stand-ins for an SDK's configuration and user settings (no served library has them under these
// names) that the first commit's merged AppLovin callbacks read: the settings are off.
package sdk

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class SdkConfig {
    companion object {
        @JvmField
        val INSTANCE = SdkConfig()
        private val executor = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun pathSegment(): String = ""

        @JvmStatic
        fun executor(): Executor = executor
    }
}

class UserSettings {
    fun load() {}

    class Setting {
        fun isEnabled(): Boolean = false
    }

    companion object {
        @JvmField
        val INSTANCE = UserSettings()

        @JvmField
        val setting = Setting()
    }
}
