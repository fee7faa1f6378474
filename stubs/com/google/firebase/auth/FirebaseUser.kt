// Stand-in for Firebase Authentication's FirebaseUser, because no registry serves the library; only the
// members the app reads.
package com.google.firebase.auth

class FirebaseUser internal constructor(val uid: String)
