// Stand-in for Firebase Realtime Database's IgnoreExtraProperties annotation (on the app's user model),
// because no registry serves the library.
package com.google.firebase.database

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreExtraProperties
