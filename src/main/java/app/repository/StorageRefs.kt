package app.repository

/** Top-level folders of the app's Firebase storage. */
object StorageRefs {
    const val USERS = "users"
}
