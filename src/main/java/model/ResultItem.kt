package model

/** One answered quiz question, as the results list shows it. */
data class ResultItem(
    val question: String?,
    val correctAnswer: String?,
    val userAnswer: String?,
    val correct: Boolean
)
