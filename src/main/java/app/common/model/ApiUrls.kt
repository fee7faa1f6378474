/*
 * Holds a global, reassignable base URL shared through a singleton object.
 */
package app.common.model

object ApiUrls {
    var baseUrl = "https://a.b/"
}
