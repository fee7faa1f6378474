// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue, because no registry serves the library;
// only the members the app calls. A key with no value reads as 0 / false.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String?) {

    fun asLong(): Long = if (value == null) 0L
        else value.trim().toLongOrNull() ?: throw IllegalArgumentException("[Value: $value] cannot be converted to a long.")

    fun asBoolean(): Boolean = when {
        value == null -> false
        value.trim().lowercase() in setOf("1", "true", "t", "yes", "y", "on") -> true
        value.trim().lowercase() in setOf("0", "false", "f", "no", "n", "off", "") -> false
        else -> throw IllegalArgumentException("[Value: $value] cannot be converted to a boolean.")
    }
}
