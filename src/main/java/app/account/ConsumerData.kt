package app.account

/**
 * Both fields may be null, but the API calls take non-null strings.
 */
data class ConsumerData(
    val key: String?,
    val secret: String?
)
