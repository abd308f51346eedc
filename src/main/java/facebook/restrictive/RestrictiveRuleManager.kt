/*
 * Keeps restrictive rules from the fetched app settings and finds a rule type by event name and
 * parameter key. loadRules rebuilds both collections from the settings JSON, and
 * getMatchedRuleType scans a copy of the rules. Both methods return early when CrashReporter flags
 * the object as crashing. Both hand non-Exception throwables to CrashReporter.
 */
package facebook.restrictive

import android.util.Log
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashReporter
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject

object RestrictiveRuleManager {
    private val TAG = RestrictiveRuleManager::class.java.canonicalName
    /**
     * A plain ArrayList filled by loadRules; readers copy it before iterating.
     */
    private val rules = ArrayList<RestrictiveRule?>()
    /**
     * Holds every settings key whose entry has "process_event_name", whether or not it also has
     * restrictive_param.
     */
    private val processEventNames: CopyOnWriteArraySet<String?> = CopyOnWriteArraySet<String?>()
    var isEnabled: Boolean = false

    /**
     * loadRules: load restrictive rules from the fetched app settings
     */
    fun loadRules() {
        if (CrashReporter.isObjectCrashing(this)) {
            return
        }

        try {
            val app = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)

            if (app != null) {
                val restrictiveRules = app.restrictiveDataSetting

                // A null or empty setting keeps the rules loaded before.
                if (!restrictiveRules.isNullOrEmpty()) {
                    val json = JSONObject(restrictiveRules)
                    // Clearing comes after the JSON parsed, so malformed text leaves the old rules
                    // intact.
                    rules.clear()
                    processEventNames.clear()

                    val iter = json.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        // A value that is not an object throws JSONException, which the Exception
                        // branch swallows, ending the load with only the rules added so far.
                        val json2 = json.getJSONObject(key)

                        if (json2 != null) {
                            val restrictiveParams = json2.optJSONObject("restrictive_param")
                            val map = HashMap<String, String>()
                            val rule = RestrictiveRule()
                            rule.eventName = key
                            rule.restrictiveParams = map

                            // For {"e1":{"restrictive_param":{"p1":"t1"}}} this adds rule e1 with
                            // p1 to t1; an entry without restrictive_param adds no rule.
                            if (restrictiveParams != null) {
                                rule.restrictiveParams = Utility.convertJSONObjectToStringMap(restrictiveParams)
                                rules.add(rule)
                            }

                            val processEvent = json2.has("process_event_name")

                            if (processEvent) {
                                processEventNames.add(key)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // swallow
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, this)
        }
    }

    /**
     * getMatchedRuleType: return matched restrictive type for given event and param
     * @param eventName: event name
     * @param paramKey param key
     * @return restrictive type according to matched rules
     */
    fun getMatchedRuleType(eventName: String?, paramKey: String?): String? {
        if (CrashReporter.isObjectCrashing(this)) {
            return null
        }

        try {
            // Iterates a snapshot so a concurrent loadRules clearing the list does not affect this
            // scan.
            val tempRules = ArrayList(rules)
            for (rule in tempRules) {
                if (rule == null) {
                    continue
                }

                // The first rule whose event name and parameter key both match decides the result.
                if (eventName == rule.eventName) {
                    val restrictiveParams = rule.restrictiveParams

                    for (key in restrictiveParams.keys) {
                        if (paramKey == key) {
                            return restrictiveParams[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An Exception is logged and the method falls through to return null, like a missed
            // lookup.
            Log.w(TAG, "getMatchedRuleType failed", e)
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, this)
        }

        return null
    }

    /**
     * One event name with its parameter-to-type map, which defaults to empty.
     */
    private class RestrictiveRule internal constructor() {
        var eventName: String? = null
            /**
             * Getter for the EventName
             * @return The EventName
             */
            get() = field
            /**
             * Setter for the EventName
             * @param eventName The EventName as String
             */
            set(eventName) {
                field = eventName
            }
        var restrictiveParams: Map<String, String> = HashMap()
            /**
             * Getter for the RestrictiveParams
             * @return RestrictiveParams Map
             */
            get() = field
            /**
             * Setter for the restrictiveParams
             * @param restrictiveParams the 'restrictiveParams' map
             */
            set(restrictiveParams) {
                field = restrictiveParams
            }

        /**
         * Assigns a fresh empty map, the same value the property already holds by default.
         */
        init {
            this.restrictiveParams = HashMap<String, String>()
        }
    }
}
