// Stand-in for Firebase Realtime Database's DataSnapshot, because no registry serves the library; only the
// members the app calls.
package com.google.firebase.database

class DataSnapshot internal constructor(private val data: Any?) {
    fun exists(): Boolean = data != null

    /** A string, long, double, boolean or map of them; null when nothing is stored there. */
    val value: Any? get() = FirebaseDatabase.copy(data)
}
