// Stand-in for Firebase Realtime Database's ValueEventListener, because no registry serves the library.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
