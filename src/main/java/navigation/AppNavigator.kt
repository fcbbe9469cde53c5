package navigation

import app.ui.ContentFragment

/**
 * Navigation calls that MainActivity implements and the screens and adapters make.
 */
interface AppNavigator {
    fun onTestSelected(id: Int)

    fun onCategorySelected(category: CategoryArgs)

    fun onTitlesSelected(titles: List<*>, id: Int)

    fun onDarsSelected(name: String)

    fun navigate(tag: Destination?, category: CategoryArgs? = null)

    fun onContentTypeSelected(type: ContentFragment.ContentType)

    fun showReadStory(title: List<*>?, rowid: Int?)

    fun showDestination(tag: Destination?, data: Any? = null)
}
