/*
 * Shows one bundled HTML page in a WebView, with a back button and a large banner. The page is
 * named by the companion's pageName, which setPageName stores for the shared instance.
 * onViewCreated reads it, so it must be set before the view is built, and a later change shows
 * only when the view is built again.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ads.BannerAds
import app.binding.LessonWebBinding
import com.pririno.turkish.helpers.AppActions

class LessonWebFragment: Fragment() {
    private var binding: LessonWebBinding? = null

    private fun onNavClicked(v: View) {
        AppActions.instance.runWithViewDisabled(v) { navigateBack() }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            backButton.setOnClickListener { onNavClicked(it) }
            webView.apply {
                settings.javaScriptEnabled = true
                loadUrl("file:///android_asset/d/$pageName.html")
            }
            // The banner fills the container from the binding and is built anew with each view.
            BannerAds(context, bannerContainer.container).load(BannerAds.Size.Large)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = LessonWebBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return root.root
    }

    override fun onDestroyView() {
        // The shared instance outlives its view, so it lets the view go.
        binding = null
        super.onDestroyView()
    }

    companion object {
        private var instance: LessonWebFragment? = null
        /**
         * Kept in the companion, so it holds its value across views and across the shared
         * instance.
         */
        private var pageName: String? = null

        /**
         * Creates the fragment on the first call and returns that same object afterwards.
         */
        fun getInstance(): LessonWebFragment? {
            if (instance == null) {
                instance = LessonWebFragment()
            }
            return instance
        }

        fun setPageName(name: String?) {
            pageName = name
        }
    }
}
