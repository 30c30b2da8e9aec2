// Stand-in for Crashlytics' breadcrumb source and handler (firebase-crashlytics is not on the build).
package com.google.firebase.crashlytics.internal.breadcrumbs

interface BreadcrumbHandler

interface BreadcrumbSource {
    fun registerBreadcrumbHandler(handler: BreadcrumbHandler)
}
