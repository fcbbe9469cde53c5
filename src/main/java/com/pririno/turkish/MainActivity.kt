/*
 * Hosts the app's screens as fragments in one container, each tagged with its Destination name
 * string, and switches between them with hide/show or add/remove transactions. Four long-lived
 * fragments are added once and then toggled. The story, quiz, results and lesson screens are added
 * on demand and removed by goBack. Navigation state lives in the companion: currentTag and
 * previousTag give one step of history, updateTag moves them after each switch, and
 * findVisibleFragment uses currentTag to pick the screen to hide. Back presses go through
 * handleBackNavigation, and preference flags drive a one-time sound check dialog and the random
 * content opened by a launch intent.
 */
package com.pririno.turkish

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.MainApplication
import com.pririno.turkish.helpers.SpeechHelper
import app.binding.ActivityMainBinding
import app.ui.CategoryTabsFragment
import app.ui.ContentFragment
import app.ui.WordInputFragment
import app.ui.LessonWebFragment
import app.result.QuizFragment
import app.result.ResultFragment
import review.ReviewFragment
import dialogs.RateAppDialog
import dialogs.SawtCheckerFragment
import navigation.AppNavigator
import navigation.CategoryArgs
import navigation.AnswerLists
import navigation.Destination
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements AppNavigator so fragments can reach these navigation methods through the static
 * navigator reference set in onCreate.
 */
class MainActivity : AppCompatActivity(), AppNavigator {

    private var binding: ActivityMainBinding? = null

    companion object {
        /**
         * Kept static so back handling and goBack can reach home; onCreate fills it by creating
         * the fragment or, after recreation, by looking it up by tag.
         */
        private var mainFragment: HomeFragment? = null
        /**
         * Background scope for preference work and the launch-intent coroutine; UI calls made from
         * it switch to Dispatchers.Main first.
         */
        var scope = CoroutineScope(Dispatchers.Default)
            private set
        var uiScope = CoroutineScope(Dispatchers.Default)
            private set
        /**
         * One-step history: updateTag copies currentTag here before overwriting it, so two calls
         * in a row lose the older screen.
         */
        private var previousTag: Destination? = null
        private var currentTag: Destination? = Destination.MainFragment
        /**
         * Order matters: initFragments pairs the first four tags with its fragments by index, and
         * findVisibleFragment scans them in this order. The last four name screens that are added
         * on demand.
         */
        private var fragmentTags = listOf(
            Destination.MainFragment,
            Destination.TitleListFragment,
            Destination.CategoryContentFragment,
            Destination.TextToSpeechFragment,
            Destination.ReadStoryFragment,
            Destination.TestFragment,
            Destination.TestResultsFragment,
            Destination.DarsFragment
        )

        /**
         * Set to this activity in onCreate and cleared in onDestroy only if it still points here.
         */
        var navigator: AppNavigator? = null
            private set

        private fun updateTag(tag: Destination?) {
            previousTag = currentTag
            currentTag = tag
        }
    }

    private fun findFragment(tag: Destination?): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag.toString())
    }

    /**
     * Adds the four persistent fragments in one transaction, tagged by position in fragmentTags:
     * home as MainFragment, ContentFragment as TitleListFragment, CategoryTabsFragment as
     * CategoryContentFragment and WordInputFragment as TextToSpeechFragment. Only home stays
     * visible.
     */
    private fun initFragments() {
        try {
            mainFragment = HomeFragment.getInstance()

            val fragments = listOf(
                mainFragment,
                ContentFragment.getInstance(),
                CategoryTabsFragment.getInstance(),
                WordInputFragment.getInstance()
            )

            val fragmentManager = supportFragmentManager
            fragmentManager.beginTransaction().apply {
                for (index in fragments.indices) {
                    // A null entry ends the loop, so no fragment after it is added.
                    val fragment = fragments[index] ?: break
                    add(R.id.nav_host_fragment, fragment, fragmentTags[index].toString())
                    if (fragment != mainFragment) {
                        hide(fragment)
                    }
                }
            }.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves a persistent screen by hiding it and showing either the title list or home. A return
     * inside apply exits the whole method without committing, so nothing changes if the fragment
     * or its target is missing.
     */
    private fun showFragment(fragment: Fragment?, backToCategoriesFragment: Boolean? = false) {
        val fragmentManager = supportFragmentManager

        try {
            // Flushes queued transactions so that findFragment and isVisible below see the current
            // state.
            fragmentManager.executePendingTransactions()

            fragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                if (fragment == null) return
                hide(fragment)

                when {
                    backToCategoriesFragment == true -> {
                        val tag = Destination.TitleListFragment
                        val titleFrag = findFragment(tag) ?: return
                        show(titleFrag)
                        updateTag(tag)
                    }
                    // The hide above is only queued, so a fragment that was on screen still
                    // reports visible and leads back to home. A null flag, as when the cast in
                    // handleBackNavigation fails, also ends up here. If neither branch matches,
                    // the commit only hides the fragment.
                    fragment.isVisible -> {
                        val tag = Destination.MainFragment
                        val mainFrag = mainFragment ?: return
                        show(mainFrag)
                        updateTag(tag)
                    }
                }
            }.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An open drawer on home takes the back press first. After that, on-demand screens step back
     * via goBack, persistent screens return via showFragment, and any other tag is treated as
     * home.
     */
    private fun handleBackNavigation() {
        val drawerLayout = mainFragment?.view?.findViewById<DrawerLayout>(R.id.drawerLayout)

        if (drawerLayout?.isOpen == true) {
            drawerLayout.closeDrawers()
            return
        }

        val currentFragment = findVisibleFragment()
        val tag = currentFragment?.tag

        when (tag) {
            Destination.ReadStoryFragment.toString(),
            Destination.TestFragment.toString(),
            Destination.TestResultsFragment.toString(),
            Destination.DarsFragment.toString() -> goBack(currentFragment)

            Destination.TitleListFragment.toString(),
            Destination.CategoryContentFragment.toString(),
            Destination.TextToSpeechFragment.toString() -> {
                // A category screen opened from the title list passes true, so back returns to
                // that list instead of home.
                if (currentFragment?.tag == Destination.CategoryContentFragment.toString())
                    showFragment(currentFragment, (currentFragment as? CategoryTabsFragment)?.openedFromTitleList)
                else
                    showFragment(currentFragment)
            }

            else -> {
                val sharedPref = MainApplication.getPreferences(this)
                if (sharedPref?.getBoolean("isRated", false) == true)
                    moveTaskToBack(false)
                else if (AppActions.instance.currentMinutes > (MainApplication.lastShownMinutes?.plus(15) ?: 0L))
                    showRateDialog()
                else
                    moveTaskToBack(false)
            }
        }
    }

    /**
     * Builds a dialog only when no visible fragment has the txRateUs tag; if showing it throws,
     * the task moves to the back instead.
     */
    private fun showRateDialog() {
        val shownDialog = supportFragmentManager.findFragmentByTag(getString(R.string.txRateUs))
        val rateDialog = if (shownDialog != null && shownDialog.isVisible) null else RateAppDialog()
        if (rateDialog != null) {
            rateDialog.setListener(object : RateAppDialog.Companion.IRate {
                override fun onDecline() {
                    rateDialog.dismiss()
                    moveTaskToBack(false)
                }

                override fun onRate() {
                    rateDialog.dismiss()
                    AppActions.instance.rateApp(this@MainActivity)
                }
            })
            try {
                rateDialog.show(supportFragmentManager, "RateAppDialog")
            } catch (e: Exception) {
                moveTaskToBack(false)
            }
        }
        // Runs whether or not a dialog was built. After the first call, the isRated check in
        // handleBackNavigation therefore sends every later home back press straight to
        // moveTaskToBack.
        scope.launch {
            MainApplication.getPreferences(this@MainActivity)?.edit()?.putBoolean("isRated", true)?.apply()
        }
    }

    // Opens random content of the saved kind when started with the flag extra
    private fun handleIntent(intent: Intent?) {
        // Preference reads and the one-second wait run on the background scope. Each navigation
        // call switches to Dispatchers.Main, because fragment transactions must run on the main
        // thread.
        scope.launch {
            if (intent?.extras?.getBoolean(getString(R.string.keyOpenContent), false) != true) return@launch
            delay(1000L)
            try {
                val sharedPref = MainApplication.getPreferences(this@MainActivity)
                val kind = sharedPref?.getString(getString(R.string.keyContentKind), getString(R.string.kindCategory))
                if (kind == getString(R.string.kindCategory)) {
                    withContext(Dispatchers.Main) {
                        // The upper bound of nextInt is exclusive, so a category index from 1 to
                        // 27 is picked and index 0 never is.
                        navigate(Destination.CategoryContentFragment, ContentFragment.categories[Random.nextInt(1, 28)])
                    }
                } else if (kind == getString(R.string.kindStory)) {
                    // The story index runs from 0 to 13, and the row id passed on is one higher,
                    // from 1 to 14.
                    val index = Random.nextInt(0, 14)
                    withContext(Dispatchers.Main) {
                        showReadStory(ContentFragment.stories[index], index + 1)
                    }
                } else if (kind == getString(R.string.kindLesson)) {
                    // The lesson index runs from 0 to 18, and the first element of the chosen
                    // entry is used as the page name.
                    val lesson = ContentFragment.doros[Random.nextInt(0, 19)]
                    withContext(Dispatchers.Main) {
                        onDarsSelected(lesson[0])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the currentTag fragment if it is resumed; otherwise the first resumed fragment in
     * fragmentTags order, or null. Callers that get null skip their transaction.
     */
    private fun findVisibleFragment(): Fragment? {
        val current = findFragment(currentTag)
        if (current?.isResumed == true) return current
        fragmentTags.forEach { tag ->
            val fragment = supportFragmentManager.findFragmentByTag(tag.toString())
            if (fragment?.isResumed == true) return fragment
        }
        return null
    }

    override fun onTestSelected(id: Int) {
        // Stores the quiz id statically first, then adds the quiz screen.
        QuizFragment.setQuizId(id)
        showDestination(Destination.TestFragment)
    }

    override fun onCategorySelected(category: CategoryArgs) {
        navigate(Destination.CategoryContentFragment, category)
    }

    override fun onTitlesSelected(titles: List<*>, id: Int) {
        showReadStory(titles, id)
    }

    /**
     * Pops an on-demand screen by showing the fragment named by previousTag and removing f.
     * updateTag(previousTag) swaps the two tags, so current becomes the earlier screen and
     * previous becomes the one being closed.
     */
    fun goBack(f: Fragment?) {
        val fragment: Fragment?
        if (f?.tag == Destination.TestResultsFragment.toString()) {
            fragment = mainFragment
            updateTag(Destination.MainFragment)
        } else {
            fragment = findFragment(previousTag)
            updateTag(previousTag)
        }

        try {
            val fragmentManager = supportFragmentManager
            fragmentManager.executePendingTransactions()

            fragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                // The transaction is committed only when both the target and f exist; otherwise
                // nothing is shown or removed, even though the tags have already changed.
                fragment?.let { shown ->
                    show(shown)
                    f?.let {
                        remove(it)
                        commitAllowingStateLoss()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDarsSelected(name: String) {
        LessonWebFragment.setPageName(name)
        showDestination(Destination.DarsFragment)
    }

    /**
     * Switches between persistent screens by hiding the visible one and showing the target in a
     * single transaction.
     */
    override fun navigate(tag: Destination?, category: CategoryArgs?) {
        val fragment: Fragment?
        if (tag != Destination.CategoryContentFragment) {
            fragment = findFragment(tag)
        } else {
            val categoryFrg: CategoryTabsFragment? = findFragment(tag) as? CategoryTabsFragment
            // This is read before updateTag changes currentTag, so it records whether the user
            // came from the title list; showFragment later uses it to pick the back target.
            categoryFrg?.openedFromTitleList = (currentTag == Destination.TitleListFragment)
            categoryFrg?.category = category
            fragment = categoryFrg
        }

        try {
            val fragmentManager = supportFragmentManager
            fragmentManager.executePendingTransactions()
            val currentFragment = findVisibleFragment()

            fragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
                // These returns leave navigate itself, so a missing fragment skips both the commit
                // and updateTag. An exception, by contrast, still reaches updateTag.
                if (currentFragment == null) return
                hide(currentFragment)
                if (fragment == null) return
                show(fragment)
                commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateTag(tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Published statically so fragments can call the navigation methods of this activity.
        navigator = this
        ContentFragment.loadContent(this)

        // A recreated activity gets its fragments back from the saved state; adding them again
        // would give two of each tag, so home is only looked up.
        if (savedInstanceState == null) initFragments()
        else mainFragment = findFragment(Destination.MainFragment) as? HomeFragment
        // Handles the launch intent here; later intents arrive through onNewIntent.
        handleIntent(intent)

        // Back press handling
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackNavigation()
            }
        })

        // Shows the sound check once. The flag is committed synchronously before the dialog
        // appears, so a later start reads true and skips it. Null preferences make the comparison
        // false, which skips it as well.
        scope.launch {
            val sharedPref = MainApplication.getPreferences(this@MainActivity)
            if (sharedPref?.getBoolean("sawtCheck", false) == false) {
                sharedPref.edit(commit = true) { putBoolean("sawtCheck", true) }
                withContext(Dispatchers.Main) {
                    val shown = supportFragmentManager.findFragmentByTag("SawtCheckerFragment")
                    if (shown == null || !shown.isVisible) {
                        SawtCheckerFragment().show(supportFragmentManager, "SawtCheckerFragment")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Speech resources and the navigator are released before the activity is torn down.
        SpeechHelper.instance.shutdownTts()
        // The identity check keeps the reference of a newer activity if this older one is
        // destroyed after it.
        if (navigator === this) navigator = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onContentTypeSelected(type: ContentFragment.ContentType) {
        ContentFragment.switchType(type)
        // ContentFragment is registered under the TitleListFragment tag, so this shows it after
        // its type is switched.
        navigate(Destination.TitleListFragment)
    }

    /**
     * Unlike navigate, this adds the story screen on top without hiding the current one, and
     * goBack removes it later. choices holds the toString() of each title.
     */
    override fun showReadStory(title: List<*>?, rowid: Int?) {
        val readStoryFragment = ReviewFragment.obtain()
        readStoryFragment?.pageId = rowid
        readStoryFragment?.choices = title?.map { it.toString() }
        val transactionFragmentManager = supportFragmentManager
        transactionFragmentManager.executePendingTransactions()

        transactionFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
            readStoryFragment?.let {
                add(R.id.nav_host_fragment, readStoryFragment, Destination.ReadStoryFragment.toString())
                try {
                    commitAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                updateTag(Destination.ReadStoryFragment)
            }
        }
    }

    /**
     * Adds an on-demand screen (quiz, lesson page or results) and hides the visible one. Any other
     * tag returns without doing anything.
     */
    override fun showDestination(tag: Destination?, data: Any?) {
        val fragment: Fragment?
        supportFragmentManager.executePendingTransactions()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_in)
        when (tag) {
            Destination.TestResultsFragment -> {
                val testFragment = findFragment(Destination.TestFragment)
                // Results need the quiz fragment to exist; it is removed in the same transaction,
                // and without it the method returns uncommitted.
                testFragment?.let { transaction.remove(testFragment) } ?: return
                val resultFragment = ResultFragment.obtain()
                resultFragment?.setAnswerLists(data as? AnswerLists)
                fragment = resultFragment
            }

            Destination.TestFragment -> fragment = QuizFragment.obtain()
            Destination.DarsFragment -> fragment = LessonWebFragment.getInstance()
            else -> return
        }

        // With no visible screen or no fragment, the method returns early. The transaction,
        // including any quiz removal, is dropped and the tags stay unchanged.
        val currentFragment: Fragment = findVisibleFragment() ?: return
        transaction.hide(currentFragment)
        if (fragment == null) return
        transaction.add(R.id.nav_host_fragment, fragment, tag.toString())
        try {
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateTag(tag)
    }
}
