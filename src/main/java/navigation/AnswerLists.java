package navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one finished quiz, index-aligned: what the user picked, the questions, and the
 * correct answers. It keeps copies, since the quiz clears its own lists once it has handed them on.
 */
public record AnswerLists(List<String> userAnswers, List<String> questions, List<String> correctAnswers) {
    public AnswerLists {
        userAnswers = new ArrayList<>(userAnswers);
        questions = new ArrayList<>(questions);
        correctAnswers = new ArrayList<>(correctAnswers);
    }
}
