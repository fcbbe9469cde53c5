/*
 * Builds a quiz result screen: once the view is inflated it loads a banner ad, compares the answer
 * lists given to setAnswerLists, shows the counts of matching and differing answers in the app
 * bar, and lists one row per question. The counts and rows live in the companion object, next to a
 * single cached fragment that obtain returns. onDestroyView clears all of them. setAnswerLists
 * must be called before the view is created, or the screen shows no rows and both counts as 0.
 */
package app.result

import adapters.ResultAdapter
import ads.BannerAds
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.pririno.turkish.helpers.AppActions
import app.binding.AppBarListBinding
import app.binding.HeaderRowBinding
import navigation.AnswerLists
import model.ResultItem
import com.pririno.turkish.R

class ResultFragment : Fragment() {
  private var binding: AppBarListBinding? = null
  private var headerBinding: HeaderRowBinding? = null
  private var adapter: ResultAdapter? = null

  private var answerLists: AnswerLists? = null

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupHeader()
    val adView =
      binding?.root?.findViewById<ViewGroup?>(
        R.id.adContainer,
      )
    val adManager = BannerAds(context, adView)
    adManager.load()
    // buildItems must run before the counts are written and before setupRecycler, because
    // setupRecycler hands the filled shared items list to the adapter.
    buildItems()
    binding?.titleView?.text = correctCount.toString()
    binding?.subtitleView?.text = wrongCount.toString()
    setupRecycler()
  }

  fun setAnswerLists(lists: AnswerLists?) {
    answerLists = lists
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = AppBarListBinding.inflate(inflater, container, false).also { binding = it }.root

  override fun onDestroyView() {
    // Zeroing the shared state and dropping the cached instance lets the next obtain start from
    // empty counts and rows.
    resetState()
    instance = null
    super.onDestroyView()
  }

  private fun setupHeader() {
    val header = binding?.root?.findViewById<View?>(R.id.header)
    if (header != null) headerBinding = HeaderRowBinding.bind(header)
    headerBinding?.label?.text = getString(R.string.results)
    headerBinding?.button?.setOnClickListener { onHeaderClicked(this, it) }
  }

  private fun setupRecycler() {
    val ctx = context ?: return
    ContextCompat.getDrawable(ctx, R.drawable.divider)?.let { divider ->
      val decoration = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
      decoration.setDrawable(divider)
      binding?.appList?.addItemDecoration(decoration)
    }
    binding?.appList?.isNestedScrollingEnabled = false
    binding?.appList?.layoutManager = LinearLayoutManager(ctx)
    adapter = ResultAdapter(ctx, items)
    binding?.appList?.adapter = adapter
  }

  // Tallies matching and differing answers and builds one row per question.
  private fun buildItems() {
    // Questions drive the loop, so both answer lists need at least as many entries as there are
    // questions.
    val size = answerLists?.questions()?.size ?: 0
    for (i in 0 until size) {
      // Example: correct [A, B] and user [A, C] give one matching and one differing answer, so
      // correctCount is 1 and wrongCount is 1.
      val correct = (answerLists?.correctAnswers()?.get(i) == answerLists?.userAnswers()?.get(i))
      if (correct) correctCount++ else wrongCount++
      items.add(
        ResultItem(
          answerLists?.questions()?.get(i),
          answerLists?.correctAnswers()?.get(i),
          answerLists?.userAnswers()?.get(i),
          correct,
        ),
      )
    }
  }

  private fun resetState() {
    adapter = null
    correctCount = 0
    wrongCount = 0
    items.clear()
  }

  companion object {
    // Shared across instances; cleared when the view is destroyed.
    private var instance: ResultFragment? = null
    private var correctCount = 0
    private var wrongCount = 0
    private val items = ArrayList<ResultItem>()

    /**
     * Returns the cached fragment and creates one only when none is held.
     */
    fun obtain(): ResultFragment? {
      if (instance == null) instance = ResultFragment()
      return instance
    }

    private fun onHeaderClicked(self: ResultFragment, view: View) {
      AppActions.instance.runWithViewDisabled(view) { navigateBack(self) }
    }

    private fun navigateBack(self: ResultFragment) {
      // Does nothing when the fragment has no activity.
      self.activity?.onBackPressedDispatcher?.onBackPressed()
    }
  }
}
