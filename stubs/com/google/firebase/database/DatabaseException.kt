// Stand-in for Firebase Realtime Database's DatabaseException, because no registry serves the library.
package com.google.firebase.database

class DatabaseException(message: String) : RuntimeException(message)
