/*
 * Gives read access to a bundled SQLite file holding categories, stories and tests. initDatabase
 * must run first: it sets the shared static databasePath and copies the asset into app storage
 * when no file is there yet. Each query method then opens that file read-only, reads the first row
 * of one query and parses its JSON array columns into WordItem or TestQuestion objects. Checked
 * exceptions leave unchecked through sneakyThrow, while several readers print parsing errors and
 * return what they had built up to that point.
 */
package com.pririno.turkish.helpers;

import kotlin.io.CloseableKt;
import kotlin.random.Random;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

import models.TestQuestion;
import models.WordItem;

import kotlin.collections.CollectionsKt;

public abstract class CategoryDatabase {
    public static final Companion instance = new Companion();
    /**
     * Shared by every query; it stays empty until initDatabase sets it.
     */
    private static String databasePath = "";

    public static final String getDatabasePath() {
        return databasePath;
    }

    public static final void setDatabasePath(String str) {
        databasePath = str;
    }

    public static final class Companion {
        private Companion() {
        }

        public final void initDatabase(Context context) {
            StringBuilder sb = new StringBuilder();
            // With a null context StringBuilder appends the word null, and c.db is appended right
            // after the directory path with no separator added.
            File filesDir = context != null ? context.getFilesDir() : null;
            sb.append(filesDir != null ? filesDir.getPath() : null);
            sb.append("c.db");
            CategoryDatabase.setDatabasePath(sb.toString());
            File file = new File(CategoryDatabase.getDatabasePath());
            // An existing file is kept as it is, so a newer asset replaces it only once that file
            // is gone.
            if (file.exists()) {
                return;
            }
            try {
                copyDatabaseFromAssets(context, file);
            } catch (Exception e) {
                e.printStackTrace();
                deleteDatabase(context);
                copyDatabaseFromAssets(context, file);
            }
        }

        /**
         * Streams the c.db asset into the given file and then deletes a CategoriesDB.db file from
         * the same location if one exists.
         */
        private final void copyDatabaseFromAssets(Context context, File file) {
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                String parent;
                AssetManager assets = context != null ? context.getAssets() : null;
                if (assets != null) {
                    inputStream = assets.open("c.db");
                }
                try {
                    // Opening fails when the parent directory is missing, so the catch creates
                    // that directory and tries once more.
                    outputStream = new FileOutputStream(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null && (parent = file.getParent()) != null) {
                        new File(parent).mkdirs();
                    }
                    outputStream = new FileOutputStream(file);
                }
                // Copies in 1 KB chunks until read returns -1 at the end of the stream, e.g. a
                // 2,500-byte asset takes writes of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = inputStream.read(buffer);
                    if (count <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, count);
                }
                // On success the streams are closed here by hand; the catch below covers only the
                // failure path.
                outputStream.flush();
                outputStream.close();
                inputStream.close();
                // Removes a leftover CategoriesDB.db file.
                StringBuilder sb = new StringBuilder();
                File filesDir = context.getFilesDir();
                sb.append(filesDir != null ? filesDir.getPath() : null);
                sb.append("CategoriesDB.db");
                File oldDatabase = new File(sb.toString());
                if (oldDatabase.exists()) {
                    oldDatabase.delete();
                }
            } catch (Throwable th) {
                // A failed copy closes its streams and removes the partial file, so neither the
                // retry nor a later start takes it for the database.
                CloseableKt.closeFinally(inputStream, th);
                CloseableKt.closeFinally(outputStream, th);
                file.delete();
                // An Exception thrown here reaches the catch in initDatabase, which deletes and
                // copies once more.
                throw sneakyThrow(th);
            }
        }

        /**
         * Works through the context's database API, which looks in the app database directory;
         * nothing happens when no c.db file exists there.
         */
        private final void deleteDatabase(Context context) {
            File databasePath;
            if (context != null && (databasePath = context.getDatabasePath("c.db")) != null && databasePath.exists()) {
                context.deleteDatabase("c.db");
            }
        }

        /**
         * Returns up to two lists for the row whose title matches: index 0 holds items from the
         * kalimat column and index 1 items from amtila. Each JSON entry is an array read in the
         * order 0, 2, 1, so [a, b, c] gives WordItem(a, c, b). With both columns null, or with no
         * matching row, the result is empty.
         */
        public final List<ArrayList<WordItem>> getCategoryItems(String categoryName) {
            try {
                ArrayList<ArrayList<WordItem>> list = new ArrayList<>();
                SQLiteDatabase database = openDatabase();
                if (database != null) {
                    try {
                        // The title is bound as a query argument, so the category name is passed
                        // as a value rather than as SQL text.
                        Cursor cursor = database.rawQuery("SELECT kalimat,amtila FROM categories WHERE title=?", new String[]{categoryName});
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                if (!cursor.isNull(0)) {
                                    JSONArray words = new JSONArray(cursor.getString(0));
                                    list.add(new ArrayList<>());
                                    int length = words.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONArray word = words.getJSONArray(i);
                                        ArrayList<WordItem> items = list.get(0);
                                        if (items != null) {
                                            items.add(new WordItem(word.getString(0), word.getString(2), word.getString(1)));
                                        }
                                    }
                                }
                                if (!cursor.isNull(1)) {
                                    JSONArray examples = new JSONArray(cursor.getString(1));
                                    // Without words an empty words list comes first, so the
                                    // examples stay at index 1.
                                    if (list.isEmpty()) list.add(new ArrayList<>());
                                    list.add(new ArrayList<>());
                                    int length = examples.length();
                                    for (int i = 0; i < length; i++) {
                                        JSONArray example = examples.getJSONArray(i);
                                        ArrayList<WordItem> items = list.get(1);
                                        if (items != null) {
                                            items.add(new WordItem(example.getString(0), example.getString(2), example.getString(1)));
                                        }
                                    }
                                }
                                cursor.close();
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(cursor, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDatabase(database);
                    }
                }
                System.out.println(list.size() + " :: " + categoryName);
                return list;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * Reads the kalimat array of the row titled alphabet, turning each entry [x, y] into
         * WordItem(x, y, null); an error is printed and the method returns a copy of the letters
         * parsed before it.
         */
        public final List<WordItem> getAlphabetLetters() {
            try {
                ArrayList<WordItem> list = new ArrayList<>();
                SQLiteDatabase database = openDatabase();
                if (database != null) {
                    try {
                        Cursor cursor = database.rawQuery("SELECT kalimat FROM categories WHERE title='alphabet'", null);
                        if (cursor != null) {
                            try {
                                cursor.moveToFirst();
                                JSONArray letters = new JSONArray(cursor.getString(0));
                                int length = letters.length();
                                for (int i = 0; i < length; i++) {
                                    JSONArray letter = letters.getJSONArray(i);
                                    list.add(new WordItem(letter.getString(0), letter.getString(1), null));
                                }
                            } catch (Throwable th) {
                                CloseableKt.closeFinally(cursor, th);
                                throw th;
                            }
                            CloseableKt.closeFinally(cursor, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeDatabase(database);
                    }
                }
                return CollectionsKt.toList(list);
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        // Picks a random sentence; the database stays open when the query yields no cursor.
        public final WordItem getSentenceOfTheDay() {
            try {
                SQLiteDatabase database = openDatabase();
                if (database != null) {
                    Cursor cursor = database.rawQuery("SELECT kalimat FROM categories WHERE title='jomal'", null);
                    if (cursor != null) {
                        WordItem wordItem = null;
                        try {
                            try {
                                cursor.moveToFirst();
                                if (!cursor.isNull(0)) {
                                    JSONArray sentences = new JSONArray(cursor.getString(0));
                                    // Random.Default.nextInt(0, n) picks an index from 0 to n-1;
                                    // an empty array makes it throw inside the catch, so null is
                                    // returned.
                                    JSONArray sentence = sentences.getJSONArray(Random.Default.nextInt(0, sentences.length()));
                                    // Same element order as the category lists: elements 0, 2 and
                                    // 1 feed WordItem in that order.
                                    wordItem = new WordItem(sentence.getString(0), sentence.getString(2), sentence.getString(1));
                                } else {
                                    wordItem = null;
                                }
                                cursor.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                closeDatabase(database);
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(cursor, null);
                        return wordItem;
                    }
                }
                return null;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * Reads column 0 of the stories row with that rowid, a JSON array whose elements 1, 2 and
         * 0 feed WordItem in that order. Nothing is caught here: a missing row or bad JSON closes
         * the cursor and then the database before leaving through sneakyThrow.
         */
        public final WordItem getStoryById(int id) {
            try {
                SQLiteDatabase database = openDatabase();
                if (database != null) {
                    WordItem wordItem;
                    try {
                        Cursor cursor = database.rawQuery("SELECT * FROM stories WHERE rowid=" + id, null);
                        try {
                            cursor.moveToFirst();
                            JSONArray story = new JSONArray(cursor.getString(0));
                            wordItem = new WordItem(story.getString(1), story.getString(2), story.getString(0));
                            System.out.println(wordItem);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(cursor, null);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(database, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(database, null);
                    return wordItem;
                }
                return null;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        /**
         * Each entry is [question, [four options], third element], e.g. [q, [a, b, c, d], b]
         * becomes TestQuestion(q, [a, b, c, d], b). An options array with fewer than four entries
         * throws JSONException, which leaves the method unchecked after the cursor and database
         * are closed.
         */
        public final ArrayList<TestQuestion> getTestQuestions(int categoryId) {
            try {
                ArrayList<TestQuestion> list = new ArrayList<>();
                SQLiteDatabase database = openDatabase();
                if (database != null) {
                    try {
                        Cursor cursor = database.rawQuery("SELECT * FROM tests WHERE rowid=" + categoryId, null);
                        try {
                            cursor.moveToFirst();
                            JSONArray questions = new JSONArray(cursor.getString(0));
                            int length = questions.length();
                            for (int i = 0; i < length; i++) {
                                JSONArray question = questions.getJSONArray(i);
                                JSONArray options = question.getJSONArray(1);
                                String questionText = question.getString(0);
                                String option1 = options.getString(0);
                                String option2 = options.getString(1);
                                String option3 = options.getString(2);
                                String option4 = options.getString(3);
                                list.add(new TestQuestion(questionText, CollectionsKt.mutableListOf(option1, option2, option3, option4), question.getString(2)));
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(cursor, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(cursor, null);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(database, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(database, null);
                }
                // Shuffling returns the questions in random order; a database that cannot be
                // opened gives an empty list.
                Collections.shuffle(list);
                return list;
            } catch (Throwable th) {
                throw sneakyThrow(th);
            }
        }

        private final SQLiteDatabase openDatabase() {
            try {
                // Failure returns null, which every caller treats as no data.
                return SQLiteDatabase.openDatabase(CategoryDatabase.getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Null and already-closed handles are skipped, so a finally block can call this on any
         * path.
         */
        private final void closeDatabase(SQLiteDatabase database) {
            if (database != null && database.isOpen()) {
                database.close();
            }
        }

        // Rethrows any throwable without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
