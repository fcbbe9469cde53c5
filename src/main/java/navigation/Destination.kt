package navigation

/**
 * The screens MainActivity shows. Each value's toString() is its fragment tag.
 */
enum class Destination {
    MainFragment,
    TitleListFragment,
    CategoryContentFragment,
    TextToSpeechFragment,
    ReadStoryFragment,
    TestFragment,
    TestResultsFragment,
    DarsFragment
}
