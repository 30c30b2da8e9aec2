/*
 * Keeps event-parameter restriction rules parsed from the fetched app settings and answers which
 * rule type applies to an event parameter. updateRules rebuilds both the rule list and the set of
 * event names flagged for processing, while getMatchedRuleType reads a copy of the rules. Both
 * return early when CrashGuard marks the object as crashing, and both hand non-Exception
 * throwables to CrashGuard.
 */
package app.restriction

import android.util.Log
import androidx.annotation.RestrictTo
import app.ui.SdkCore
import com.facebook.internal.FetchedAppSettings
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import crashguard.CrashGuard
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object EventRestrictionManager {
    private val TAG = EventRestrictionManager::class.java.canonicalName
    private val rules: MutableList<RestrictiveRule> = ArrayList()
    val processEventNames = CopyOnWriteArraySet<String>()
    var loaded = false

    /**
     * Returns the value stored for paramName under the rule for eventName, or null. Example: rules
     * parsed from {"purchase":{"restrictive_param":{"email":"a"}}} give "a" for
     * ("purchase","email") and null for ("purchase","phone").
     */
    fun getMatchedRuleType(eventName: String?, paramName: String?): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        return try {
            for (rule in ArrayList(rules)) {
                if (rule == null) {
                    continue
                }
                if (eventName == rule.eventName) {
                    for (key in rule.params.keys) {
                        if (paramName == key) {
                            return rule.params[key]
                        }
                    }
                }
            }
            null
        } catch (e: Exception) {
            Log.w(TAG, "getMatchedRuleType failed", e)

            null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            null
        }
    }

    fun updateRules() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        try {
            // Missing settings or an empty setting string return before anything is cleared, so
            // the previous rules are kept.
            val settings: FetchedAppSettings =
                FetchedAppSettingsManager.queryAppSettings(SdkCore.getApplicationId(), false) ?: return
            val rulesFromInfo = settings.restrictiveDataSetting
            if (rulesFromInfo == null || rulesFromInfo.isEmpty()) {
                return
            }
            // An unparsable string throws here, before the clear, so the old rules survive; an
            // error later in the loop leaves the rules partly rebuilt.
            val ruleJsonObject = JSONObject(rulesFromInfo)
            rules.clear()
            processEventNames.clear()
            val keys = ruleJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val eventRuleObject = ruleJsonObject.getJSONObject(key)
                if (eventRuleObject == null) {
                    continue
                }
                val jsonParamRules = eventRuleObject.optJSONObject("restrictive_param")
                val eventRule = RestrictiveRule(
                    key, HashMap()
                )

                // Events without restrictive_param get no rule, but they can still be listed in
                // processEventNames.
                if (jsonParamRules != null) {
                    eventRule.params = Utility.convertJSONObjectToStringMap(jsonParamRules)
                    rules.add(eventRule)
                }
                if (eventRuleObject.has("process_event_name")) {
                    processEventNames.add(eventRule.eventName)
                }
            }
        } catch (e: Exception) {
            // malformed rule settings are ignored
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }

    internal class RestrictiveRule(var eventName: String, var params: Map<String, String>)
}
