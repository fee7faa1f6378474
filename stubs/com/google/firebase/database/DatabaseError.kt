// Stand-in for Firebase Realtime Database's DatabaseError, because no registry serves the library. The app
// reads none of its members, and the in-memory tree never fails, so none is ever made.
package com.google.firebase.database

class DatabaseError private constructor()
