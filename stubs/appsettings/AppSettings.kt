// Stand-ins for an SDK's app-settings loader and sync (no served library has them under these
// names) that the first commit's merged AppLovin callbacks start.
package appsettings

class AppSettingsLoader {
    interface Listener
}

class AppSettingsSync {
    companion object {
        @JvmField
        val INSTANCE = AppSettingsSync()

        @JvmField
        var started = false
    }
}
