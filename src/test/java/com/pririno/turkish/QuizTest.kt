/*
 * Starts a quiz for category 2 through MainActivity.navigator's onTestSelected and plays it
 * through the real question screen. The right answers are read from CategoryDatabase beforehand
 * and keyed by prompt, so the test works whatever order the screen shows the questions in. On each
 * question, the test reads the prompt from status, picks an option and checks the action button.
 * The results screen must then count two wrong answers and list every question, and back must
 * return to MainFragment.
 */
package com.pririno.turkish

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pririno.turkish.helpers.CategoryDatabase
import navigation.Destination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Jobs 9 and 10: a quiz through the navigator's public call, then its results. Behind the check. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @After
    fun end() = AppRun.destroyMain()

    @Test
    fun quizCountsRightAndWrongAnswersAndResultsReturnHome() {
        AppRun.behindCheck(RuntimeEnvironment.getApplication())
        val main = AppRun.startMain().get()
        // Because the map is keyed by prompt, its size equals the quiz length only while prompts
        // are distinct; the loop count and the expected totals rest on that.
        val answers = CategoryDatabase.instance.getTestQuestions(2).associate { it.prompt to it.correctAnswer }
        MainActivity.navigator!!.onTestSelected(2)
        AppRun.idle()
        // These helpers look up the shown screen on every call, so they follow the fragment as
        // questions and then results replace each other.
        fun screen() = AppRun.screen(main)!!
        fun <T : TextView> view(id: Int): T = screen().requireView().findViewById(id)
        assertEquals(Destination.TestFragment.toString(), screen().tag)

        for (i in answers.keys.indices) {
            val options = listOf(R.id.message, R.id.detailOne, R.id.detailTwo, R.id.detailThree).map { view<TextView>(it) }
            // The prompt shown in status is the key to the right answer's text.
            val correct = answers[view<TextView>(R.id.status).text.toString()]
            // Before an option is chosen, the action button stays disabled.
            assertFalse(view<TextView>(R.id.actionButton).isEnabled)
            // The first two are answered wrongly, the others rightly.
            AppRun.click(options.first { (it.text == correct) == (i >= 2) })
            assertTrue(view<TextView>(R.id.actionButton).isEnabled)
            val lastLabel = view<TextView>(R.id.actionButton).text == main.getString(R.string.finish)
            // The label reads finish only on the last question, for example only at i = 6 when
            // there are 7 questions.
            assertEquals(i == answers.size - 1, lastLabel)
            AppRun.click(view(R.id.actionButton))
        }

        assertEquals(Destination.TestResultsFragment.toString(), screen().tag)
        // With 7 questions, titleView must read 5 (right answers) and subtitleView 2 (the two
        // wrong ones).
        assertEquals("${answers.size - 2}", view<TextView>(R.id.titleView).text)
        assertEquals("2", view<TextView>(R.id.subtitleView).text)
        // The results list has one row per question.
        assertEquals(answers.size, screen().requireView().findViewById<RecyclerView>(R.id.appList).adapter!!.itemCount)
        main.onBackPressedDispatcher.onBackPressed()
        AppRun.idle()
        assertEquals(Destination.MainFragment.toString(), screen().tag)
    }
}
