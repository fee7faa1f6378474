// Stand-in for Smartlook's UserProperties, because no registry serves the SDK; only the members the app calls.
package com.smartlook.sdk.smartlook.analytics.identify

class UserProperties {
    private val values = LinkedHashMap<String, String>()

    fun put(key: String, value: String): UserProperties = apply { values[key] = value }
}
