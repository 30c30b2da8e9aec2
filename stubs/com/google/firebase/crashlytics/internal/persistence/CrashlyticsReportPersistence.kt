// Stand-in for Crashlytics' report files (firebase-crashlytics is not on the build), under the R8
// name of the order the first commit's DispatchComparator sorts them in: by name.
package com.google.firebase.crashlytics.internal.persistence

import java.io.File

class CrashlyticsReportPersistence {
    companion object {
        @JvmStatic
        fun c(first: File?, second: File?): Int = compareValues(first?.name, second?.name)
    }
}
