package models

/**
 * One quiz question. QuizFragment shuffles options in place.
 */
class TestQuestion(val prompt: String?, val options: MutableList<String>?, val correctAnswer: String?)
