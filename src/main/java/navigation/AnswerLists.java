package navigation;

import java.util.List;

/**
 * The answers of one finished quiz, index-aligned: what the user picked, the questions, and the
 * correct answers.
 */
public record AnswerLists(List<String> userAnswers, List<String> questions, List<String> correctAnswers) {
}
