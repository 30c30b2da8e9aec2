// Stand-in for the mediation SDK's task runner under the name the app's merged runnable hands an
// error report to (not in the first commit's basement): it runs the task.
package com.cleversolutions.basement

class b_2 {
    companion object {
        @JvmStatic
        fun d(task: Runnable) = task.run()
    }
}
