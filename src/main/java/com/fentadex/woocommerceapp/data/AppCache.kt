package com.fentadex.woocommerceapp.data

/**
 * Data the app keeps in memory for the active shop. The profile screen clears it before it restarts the
 * app on another shop; nothing is cached in it across screens yet, so clearing has nothing to drop.
 */
object AppCache {
    fun clear() {}
}
