/*
 * Tests CategoryDatabase.instance against its copy of the bundled c.db asset, and against other
 * files chosen with setDatabasePath. The copy's location is always read back through
 * getDatabasePath. The tests check that the copy is made only once, that a failed copy leaves no
 * file behind, and the shape of each reader's rows. They also check what each reader returns when
 * the file cannot be opened or its JSON rows are malformed.
 */
package com.pririno.turkish.helpers

import android.content.ContextWrapper
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import com.pririno.turkish.AppRun
import models.WordItem
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoryDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = CategoryDatabase.instance
    /**
     * This is a getter, so each use reads the path afresh after tests change it.
     */
    private val copy get() = File(CategoryDatabase.getDatabasePath())

    // MainApplication's package check throws before it copies c.db: start behind it.
    @Before
    fun behindCheck() = AppRun.behindCheck(app)

    @Test
    fun copiesBundledDatabaseOnceAndRemovesLeftover() {
        val bundled = app.assets.open("c.db").use { it.readBytes() }
        // The copy already matches the asset before this test calls anything.
        assertArrayEquals(bundled, copy.readBytes())
        // No separator is added, so the leftover sits beside filesDir with CategoriesDB.db joined
        // onto its name; initDatabase must delete that exact path.
        val leftover = File(app.filesDir.path + "CategoriesDB.db").apply { writeText("old") }
        copy.delete()
        db.initDatabase(app)
        assertArrayEquals(bundled, copy.readBytes())
        assertFalse(leftover.exists())
        // An existing file is left alone, so the copy happens once, even over changed contents.
        copy.writeText("kept")
        db.initDatabase(app)
        assertEquals("kept", copy.readText())
    }

    @Test
    fun failedCopyLeavesNoPartialDatabase() {
        copy.delete()
        // With getAssets returning null, opening the asset fails.
        val noAssets = object : ContextWrapper(app) { override fun getAssets(): AssetManager? = null }
        assertThrows(Exception::class.java) { db.initDatabase(noAssets) }
        // The throw leaves no partial file behind, so the next initDatabase copies afresh.
        assertFalse(copy.exists())
        db.initDatabase(app)
        assertEquals(8, db.getCategoryItems("greetings")[0].size)
    }

    @Test
    fun categoryItemsAreWordsThenExamples() {
        // The result is a list of lists: index 0 holds the words and index 1 the examples.
        val (words, examples) = db.getCategoryItems("greetings")
        assertEquals(8, words.size)
        assertEquals(WordItem("مرحبا", "Merhaba", "ميرهابا"), words[0])
        assertEquals(4, examples.size)
        assertEquals(WordItem("كيف حالك؟ أنا بخير، شكرا.", "Nasılsın? İyiyim, teşekkürler.", "ناسلسن؟ إيييم، تشكّورلر."), examples[0])
        assertEquals(1, db.getCategoryItems("alphabet").size) // no examples column: no second list
        assertEquals(emptyList<Any>(), db.getCategoryItems("no-such-category")) // missing row caught
    }

    @Test
    fun alphabetAndSentenceOfTheDayReadTheirRows() {
        val letters = db.getAlphabetLetters()
        assertEquals(29, letters.size)
        assertEquals(WordItem("A a - آ", "a", null), letters[0])
        assertTrue(letters.all { it.turkish == null })
        // The jomal row is read straight from the copy to get the full set of sentences the picker
        // may return.
        val jomal = SQLiteDatabase.openDatabase(copy.path, null, SQLiteDatabase.OPEN_READONLY).use {
            it.rawQuery("SELECT kalimat FROM categories WHERE title='jomal'", null).use { c -> c.moveToFirst(); JSONArray(c.getString(0)) }
        }
        // Each entry is an array of three strings that fills WordItem in the order 0, 2, 1; for
        // example ["a","b","c"] gives WordItem("a","c","b"), as the examples-only row shows.
        val sentences = (0 until jomal.length()).map { jomal.getJSONArray(it).run { WordItem(getString(0), getString(2), getString(1)) } }
        assertTrue(WordItem("اسمي أحمد.", "بنيم آديم أحمت.", "Benim adım Ahmet.") in sentences)
        val picks = List(200) { db.getSentenceOfTheDay() }
        assertTrue(picks.all { it in sentences })
        // More than one distinct pick in 200 shows that the choice varies from call to call.
        assertTrue(picks.toSet().size > 1)
    }

    @Test
    fun storyByRowIdAndMissingStoryThrows() {
        // Stories are fetched by row id starting at 1; a missing row such as 99 throws and does
        // not return null.
        val story = db.getStoryById(1)!!
        assertTrue(story.turkish!!.startsWith("Yan daireye yeni bir komşu taşındı."))
        assertTrue(story.arabic!!.startsWith("انتقلت جارة جديدة إلى الشقة المجاورة."))
        assertTrue(story.english!!.startsWith("يان دائيره يه يني بير كومشو"))
        assertThrows(Exception::class.java) { db.getStoryById(99) }
    }

    @Test
    fun testQuestionsAreShuffledWithFourMutableOptions() {
        val first = db.getTestQuestions(1)
        assertEquals(7, first.size)
        for (q in first) {
            assertEquals(4, q.options!!.size)
            assertTrue(q.correctAnswer in q.options!!)
            // Rotating an option proves the options list is mutable.
            q.options!!.add(q.options!!.removeAt(0)) // QuizFragment shuffles them in place
        }
        assertEquals("مرحبا", first.single { it.prompt == "ما معنى «Merhaba»؟" }.correctAnswer)
        // Ten fresh reads must hold the same prompts, and at least one must differ in order, so
        // each call shuffles.
        val orders = List(10) { db.getTestQuestions(1).map { it.prompt } }
        assertTrue(orders.all { it.toSet() == first.map { q -> q.prompt }.toSet() })
        assertTrue(orders.any { it != orders[0] })
        assertThrows(Exception::class.java) { db.getTestQuestions(3) }
    }

    @Test
    fun unopenableDatabaseGivesNoData() {
        // The directory does not exist, so the file cannot be opened, and every reader returns
        // empty or null without throwing.
        CategoryDatabase.setDatabasePath(File(app.filesDir, "missing/c.db").path)
        assertEquals(emptyList<Any>(), db.getCategoryItems("greetings"))
        assertEquals(emptyList<Any>(), db.getAlphabetLetters())
        assertNull(db.getSentenceOfTheDay())
        assertNull(db.getStoryById(1))
        assertEquals(emptyList<Any>(), db.getTestQuestions(1))
    }

    @Test
    fun badRowsGiveNoSentenceOrThrow() {
        val bad = File(app.filesDir, "bad.db")
        SQLiteDatabase.openOrCreateDatabase(bad, null).use {
            // SQLite accepts columns declared without types.
            listOf("categories(title, kalimat, amtila)", "stories(story)", "tests(questions)").forEach { t -> it.execSQL("CREATE TABLE $t") }
            // A jomal row with NULL sentences gives no sentence of the day.
            it.execSQL("INSERT INTO categories VALUES('jomal', NULL, NULL)")
            // A row with only examples gives an empty words list plus the one example.
            it.execSQL("INSERT INTO categories VALUES('examples-only', NULL, ?)", arrayOf("[[\"a\", \"b\", \"c\"]]"))
            it.execSQL("INSERT INTO stories VALUES('not json')")
            // This question has only three options, fewer than the four required, so reading it
            // throws.
            it.execSQL("INSERT INTO tests VALUES(?)", arrayOf("""[["q", ["a", "b", "c"], "a"]]"""))
        }
        CategoryDatabase.setDatabasePath(bad.path)
        assertNull(db.getSentenceOfTheDay()) // home then shows its default strings
        assertEquals(listOf(emptyList(), listOf(WordItem("a", "c", "b"))), db.getCategoryItems("examples-only"))
        assertThrows(Exception::class.java) { db.getStoryById(1) } // bad JSON reaches the caller
        assertThrows(Exception::class.java) { db.getTestQuestions(1) } // fewer than four options
    }
}
