/*
 * Runs a multiple-choice quiz: it loads a quiz's questions off the main thread, shows each one
 * with its shuffled options in four answer views, and collects the chosen answer, the prompt and
 * the correct answer for each question. Tapping an answer disables only that view and enables the
 * action button. Pressing the action button records the disabled view's option, advances
 * currentIndex, and either shows the next question or passes the three lists to the results screen
 * and clears state. Progress and answer lists live in the companion object, so they are shared by
 * every instance and reset by clearState, which onDestroyView also calls. setQuizId must be called
 * before the view is created so that the right quiz loads.
 */
package app.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.ScrollFormBinding
import com.pririno.turkish.MainActivity
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.CategoryDatabase
import com.pririno.turkish.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.BannerAds
import navigation.AnswerLists
import navigation.Destination
import models.TestQuestion

class QuizFragment : Fragment() {

    private var binding: ScrollFormBinding? = null
    /**
     * The four answer views are kept in the order message, detailOne, detailTwo, detailThree, and
     * view i shows options[i]. The single disabled view marks the user's current choice.
     */
    private val answerViews = ArrayList<TextView>()


    private fun enableAnswerButtons() {
        answerViews.forEach {
            it.isEnabled = true
        }
    }

    private fun showQuestion() {
        binding?.actionButton?.isEnabled = false
        enableAnswerButtons()
        // Progress and title are 1-based, so with currentIndex 0 of 10 questions the title reads
        // "Q: 1 / 10".
        binding?.progress?.progress = currentIndex + 1
        binding?.title?.text =
            "Q: " + (currentIndex + 1) + " / " + questions.size
        binding?.status?.text = questions[currentIndex].prompt ?: ""
        // The shuffle reorders the list in place before the views are filled, so recordAnswer,
        // which reads options by view index, gets the same text the chosen view shows. The loop
        // needs at least four options.
        questions[currentIndex].options?.shuffle()
        for (i in answerViews.indices) {
            answerViews[i].text = questions[currentIndex].options?.get(i)
        }
    }

    /**
     * Takes the first disabled answer view as the chosen one. If no view is disabled, no user
     * answer is added, but the prompt and correct answer are still appended.
     */
    private fun recordAnswer() {
        for (i in answerViews.indices) {
            if (!answerViews[i].isEnabled) {
                userAnswers.add(questions[currentIndex].options?.get(i))
                break
            }
        }
        prompts.add(questions[currentIndex].prompt)
        correctAnswers.add(questions[currentIndex].correctAnswer)
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val context = this.context
        // onCreateView has already set binding by this point, so the ad container is looked up in
        // the inflated layout.
        val layout = binding?.root?.findViewById<ViewGroup>(R.id.adContainer)
        BannerAds(context, layout).load()


        // The database read runs in uiScope and totalCount is set from the loaded list. Only
        // showQuestion is switched onto the main thread.
        MainActivity.uiScope.launch {
            val quizId = getQuizId()
            questions = CategoryDatabase.instance.getTestQuestions(quizId ?: 0)
            totalCount = questions.size
            withContext(Dispatchers.Main) {
                showQuestion()
            }
        }

        binding?.let {
            it.icon.setOnClickListener { v ->
                onBackClick(this, v)
            }
            answerViews.addAll(listOf(it.message, it.detailOne, it.detailTwo, it.detailThree))
        }

        // Every answer view routes to onNextClick, which moves the single disabled choice to the
        // tapped view.
        for (i in answerViews.indices) {
            answerViews[i].setOnClickListener {
                onNextClick(this, it)
            }
        }

        binding?.actionButton?.setOnClickListener {
            onSubmitClick(this, it)
        }
    }


    // Quiz progress and answers are shared across fragment instances
    companion object {
        private var currentIndex = 0
        /**
         * Stays null until the questions load. The comparisons in onSubmitClick treat null as 0.
         */
        private var totalCount: Int? = null
        private val prompts: ArrayList<String?> = ArrayList()
        private val userAnswers: ArrayList<String?> = ArrayList()
        private val correctAnswers: ArrayList<String?> = ArrayList()
        private var questions: ArrayList<TestQuestion> = ArrayList()
        /**
         * Cached by obtain and cleared in onDestroyView, so the next obtain after a destroyed view
         * builds a new fragment.
         */
        private var instance: QuizFragment? = null

        private var selectedQuizId: Int? = null


        fun clearState() {
            prompts.clear()
            userAnswers.clear()
            correctAnswers.clear()
            questions.clear()
            currentIndex = 0
            totalCount = null
        }


        fun obtain(): QuizFragment? {
            if (instance == null) {
                instance = QuizFragment()
            }
            return instance
        }


        fun getQuizId():Int? {
            return selectedQuizId
        }

        /**
         * The id is kept in selectedQuizId and read back by getQuizId. A null id loads quiz 0.
         */
        fun setQuizId(id: Int?) {
            selectedQuizId = id
        }

        private fun onBackClick(e: QuizFragment, v: View) {

            AppActions.instance.runWithViewDisabled(v) {
                navigateBack(e)
            }
        }

        private fun navigateBack(e: QuizFragment) {
            e.activity?.onBackPressedDispatcher?.onBackPressed()
        }

        private fun onNextClick(e: QuizFragment,v: View) {
            // All views are enabled first and then the tapped one is disabled, so exactly one
            // answer is selected at a time.
            e.enableAnswerButtons()
            v.isEnabled = false
            e.binding?.actionButton?.isEnabled = true
        }



        private fun onSubmitClick(e: QuizFragment,v: View) {
            // The action button stays disabled until another answer is tapped.
            v.isEnabled = false
            if (!e.answerViews[0].isEnabled
                || e.answerViews[2].isEnabled
                || !e.answerViews[2].isEnabled
                || !e.answerViews[3].isEnabled) {

                // An exception while recording is printed, and the index still advances.
                try {
                    e.recordAnswer()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }


                currentIndex++

                // Last question: relabel the action button
                if (currentIndex == (totalCount ?: 0) - 1) {
                    e.binding?.actionButton?.text = e.getString(R.string.finish)
                    e.showQuestion()
                } else if (currentIndex < (totalCount ?: 0)) {
                    e.showQuestion()
                } else if (currentIndex == (totalCount ?: 0)) {
                    try {
                        (e.activity as? MainActivity)
                            ?.showDestination(
                                Destination.TestResultsFragment,
                                AnswerLists(
                                    userAnswers,
                                    prompts,
                                    correctAnswers
                                )
                            )
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Resets the index and lists so the next quiz starts again at question 1.
                    clearState()
                }
            }
        }
    }


    override fun onCreateView(
                 inflater: LayoutInflater,
                 container: ViewGroup?,
                 savedInstanceState: Bundle?
             ): View? {
        binding = ScrollFormBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Leaving the screen mid-quiz discards the shared progress and answers.
        clearState()
        instance = null
        // The answer views belong to this view; a new view adds its own.
        answerViews.clear()
        super.onDestroyView()
    }

}
