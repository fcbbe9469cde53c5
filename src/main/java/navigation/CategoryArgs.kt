package navigation

/**
 * A category: its shown title, the slug that keys its rows in c.db, and its icon drawable.
 */
data class CategoryArgs(val title: String?, val slug: String?, val icon: Int?)
