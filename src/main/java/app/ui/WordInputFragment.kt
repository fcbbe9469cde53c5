/*
 * Lets the user type text and hear it spoken through SpeechHelper, on a screen with a header back
 * button and a banner. onViewCreated wires the header, the submit button and the banner, relying
 * on binding having been set in onCreateView. The banner is loaded again each time the fragment is
 * shown after being hidden, and it is destroyed and dropped together with the view.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pririno.turkish.R
import ads.BannerAds
import app.binding.HeaderRowBinding
import app.binding.WordInputBinding
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.SpeechHelper

class WordInputFragment: Fragment() {
    private var bannerAds: BannerAds? = null
    private var binding: WordInputBinding? = null

    private fun onBackClicked(v: View) {
        AppActions.instance.runWithViewDisabled(v) { navigateBack() }
    }

    private fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Only a truly empty string is rejected; text made of spaces passes the check and is sent to
     * speak.
     */
    private fun onSubmitClicked(it: View?) {
        val text = binding?.input?.text?.toString()
        if (text?.isEmpty() == true) {
            // Shows the message on the field itself and stops before anything is spoken.
            binding?.input?.error = "المرجو الا تترك الحقل فارغ"
            return
        }
        SpeechHelper.instance.speak(binding?.input?.text.toString())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // bannerAds is null before the first view and after onDestroyView, so no load happens
            // then.
            bannerAds?.load()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The header is found by id and bound as a HeaderRowBinding to set its own label and
        // button.
        binding?.root?.findViewById<View>(R.id.header)?.apply {
            val uiHeader = HeaderRowBinding.bind(this)
            uiHeader.label.setText(R.string.label_word_input)
            uiHeader.button.setOnClickListener { onBackClicked(it) }
        }
        // The banner's container is the word_controller view group, looked up by id in the root.
        bannerAds = BannerAds(
            context, binding?.root?.findViewById<ViewGroup>(R.id.word_controller)
        ).apply {
            load()
        }
        binding?.submit?.setOnClickListener { onSubmitClicked(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = WordInputBinding.inflate(inflater, container, false).also {
            binding = it
        }
        return root.root
    }

    override fun onDestroyView() {
        // The banner is destroyed before its reference is cleared, since nothing could reach it
        // afterwards.
        bannerAds?.destroy()
        // The view and its banner are let go, since the shared instance outlives them.
        bannerAds = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        private var instance: WordInputFragment? = null

        /**
         * Creates the fragment on the first call and returns that same object on every later call.
         */
        fun getInstance(): WordInputFragment? {
            if (instance == null) {
                instance = WordInputFragment()
            }
            return instance
        }
    }
}
