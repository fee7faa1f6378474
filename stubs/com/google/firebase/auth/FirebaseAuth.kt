// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), because no registry serves it;
// only the members the app calls. Anonymous sign-in makes a local user with a random uid and keeps it.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    private var user: FirebaseUser? = null

    /** Signs in a new anonymous user, or returns the one already signed in. */
    @Synchronized fun signInAnonymously(): Task<AuthResult> {
        val signedIn = user ?: FirebaseUser(UUID.randomUUID().toString()).also { user = it }
        return Tasks.forResult(object : AuthResult {
            override val user = signedIn
        })
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic fun getInstance(): FirebaseAuth = instance
    }
}
