// Stand-in for Firebase Authentication's AuthResult, because no registry serves the library; only the
// members the app reads.
package com.google.firebase.auth

interface AuthResult {
    val user: FirebaseUser?
}
