// Stand-in for an SDK's settings-change observer (no served library has it under this name) that
// the first commit's MiscHelpers builds: it holds what it is given.
package observer

import android.content.Context
import android.os.Handler
import session.SessionManager
import support.Checks

class ChangeObserver(val handler: Handler, val context: Context, val checks: Checks, val manager: SessionManager)
