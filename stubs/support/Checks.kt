// Stand-in for an SDK's argument checks (no served library has them under this name) that the
// first commit's MiscHelpers calls.
package support

class Checks {
    companion object {
        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) throw IllegalArgumentException(message)
        }
    }
}
