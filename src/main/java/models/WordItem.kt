package models

/**
 * One word, sentence or story entry, in the field order CategoryDatabase builds it.
 */
data class WordItem(val arabic: String?, val english: String?, val turkish: String?)
