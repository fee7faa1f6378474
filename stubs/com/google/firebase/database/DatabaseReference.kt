// Stand-in for Firebase Realtime Database's DatabaseReference, because no registry serves the library;
// only the members the app calls.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import kotlin.random.Random

class DatabaseReference internal constructor(private val db: FirebaseDatabase, private val path: List<String>) {

    /** The last path segment; null at the root. */
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference {
        val keys = pathString.split('/').filter { it.isNotEmpty() }
        keys.firstOrNull { k -> k.any { it in ".#$[]" } }?.let {
            throw DatabaseException("Invalid Firebase Database path: $pathString. Firebase Database paths must " +
                "not contain '.', '#', '$', '[', or ']'")
        }
        return DatabaseReference(db, path + keys)
    }

    /** A child under a new unique key that sorts after every key pushed before it. */
    fun push(): DatabaseReference = DatabaseReference(db, path + nextPushId())

    fun setValue(value: Any?): Task<Void> {
        db.write(path, value)
        return Tasks.forResult(null)
    }

    fun setValue(value: Any?, listener: CompletionListener?) {
        db.write(path, value)
        listener?.let { db.main.post { it.onComplete(null, this) } }
    }

    /** Called now with the current value and again after each write that changes it, on the main thread. */
    fun addValueEventListener(listener: ValueEventListener): ValueEventListener = listener.also { db.listen(path, it) }

    fun interface CompletionListener {
        fun onComplete(error: DatabaseError?, ref: DatabaseReference)
    }

    private companion object {
        const val CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz"
        var lastTime = 0L
        val lastRandom = IntArray(12)

        /** 8 characters of milliseconds, then 12 random ones, counted up within the same millisecond. */
        @Synchronized fun nextPushId(): String {
            val now = maxOf(System.currentTimeMillis(), lastTime)
            if (now == lastTime) {
                var i = lastRandom.size - 1
                while (i >= 0 && lastRandom[i] == CHARS.length - 1) lastRandom[i--] = 0
                if (i >= 0) lastRandom[i]++ else lastTime++
            } else {
                lastTime = now
                for (i in lastRandom.indices) lastRandom[i] = Random.nextInt(CHARS.length)
            }
            var t = lastTime
            val time = CharArray(8) { CHARS[0] }
            for (i in 7 downTo 0) { time[i] = CHARS[(t % CHARS.length).toInt()]; t /= CHARS.length }
            return String(time) + lastRandom.joinToString("") { CHARS[it].toString() }
        }
    }
}
