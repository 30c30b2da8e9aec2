// Stand-in for firebase-common-ktx's Firebase entry point (the -ktx artifact is not served).
package com.google.firebase.ktx

/** The receiver of the Firebase product extensions (Firebase.remoteConfig, Firebase.dynamicLinks). */
object Firebase
