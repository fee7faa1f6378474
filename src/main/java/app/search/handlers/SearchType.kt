package app.search.handlers

/**
 * Enum names must match the type radio labels in the filter sheet, ignoring case.
 */
enum class SearchType {
    ORDER,
    PRODUCT;

    companion object {
        // case-insensitive lookup by name, falling back to ORDER
        fun fromType(type: String): SearchType =
            values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: ORDER
    }
}
