// Stand-in for Firebase Remote Config (firebase-config is not served). There is no Remote Config
// server here: the app's in-app defaults (an XML resource of key/value entries) are the values,
// and fetchAndActivate activates them.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {

    private val defaults = LinkedHashMap<String, String>()
    private val active = LinkedHashMap<String, String>()

    // Reads <defaultsMap><entry><key/><value/></entry></defaultsMap> from an XML resource.
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text }
                }
            }
            parser.next()
        }
        return Tasks.forResult(null)
    }

    // Activates the defaults; true when the active values changed.
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != defaults
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(changed)
    }

    fun getValue(key: String): FirebaseRemoteConfigValue =
        FirebaseRemoteConfigValue(active[key] ?: defaults[key] ?: "")

    fun getString(key: String): String = getValue(key).asString()

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** The step after a fetch, under the name the app's merged callback class calls: it activates. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun f(config: FirebaseRemoteConfig, ignored: Void?): Task<Any?> = config.fetchAndActivate() as Task<Any?>

        /** The step after an activation, under the name the app's merged callbacks call: the task's outcome. */
        @JvmStatic
        fun h(activation: Task<*>?, task: Task<Any?>): Any? = task.result

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
