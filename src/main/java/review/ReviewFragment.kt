/*
 * Shows one stored story entry as three label and value pairs, for arabic, english and turkish,
 * with a header back button and a large banner ad. obtain hands out a single cached instance.
 * Callers set pageId and choices before the view is created, because onViewCreated reads both when
 * it loads the entry. The entry is fetched by id in uiScope and written to the views on the main
 * thread, and onDestroyView drops the bindings while the instance stays cached.
 */
package review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.HeaderRowBinding
import app.binding.StatsPanelBinding
import com.pririno.turkish.MainActivity
import com.pririno.turkish.helpers.AppActions
import com.pririno.turkish.helpers.CategoryDatabase
import com.pririno.turkish.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ads.BannerAds

class ReviewFragment : Fragment() {
    /**
     * A null pageId loads story id 0.
     */
    var pageId: Int? = null
    private var binding: StatsPanelBinding? = null
    private var headerBinding: HeaderRowBinding? = null
    /**
     * Labels shown beside the entry's values.
     */
    var choices: List<String>? = null


    companion object{

        private var instance: ReviewFragment? = null

        fun obtain(): ReviewFragment? {
            // After the first call, every call returns the same instance. This cache is never
            // reset in this class.
            instance = if (instance == null) ReviewFragment() else instance
            return  instance
        }

        private fun onButtonClick(f: ReviewFragment, view: View) {
            AppActions.instance.runWithViewDisabled(view) {
                goBack(f)
            }
        }

        private fun goBack(f: ReviewFragment) {
            // Dispatching through OnBackPressedDispatcher lets any registered back callbacks
            // handle this tap the same way as the system back button.
            f.activity?.onBackPressedDispatcher?.onBackPressed()
        }


    }



    override fun onCreateView
                (inflater: LayoutInflater,
                 container: ViewGroup?,
                 savedInstanceState: Bundle?): View? {

        binding = StatsPanelBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is an included layout bound on its own. If R.id.header is not found,
        // headerBinding stays null and the header setup below is skipped through safe calls.
        val headerView = binding?.root?.findViewById<View>(R.id.header)
        if (headerView != null) {
            headerBinding = HeaderRowBinding.bind(headerView)
        }

        // The header label is left blank on this screen.
        headerBinding?.label?.text = ""
        headerBinding?.button?.setOnClickListener {
            onButtonClick(this, it)
        }

        
        MainActivity.uiScope.launch {
            // If the lookup returns null, the value views get null text.
            val item = CategoryDatabase.instance.getStoryById(pageId ?: 0)

            // Each label from choices is shown next to the matching item value
            withContext(Dispatchers.Main) {
                // choices[0] goes with arabic, choices[1] with english and choices[2] with
                // turkish, so choices needs at least three entries.
                binding?.second?.text = choices?.get(0)
                binding?.first?.text = item?.arabic
                binding?.sixth?.text = choices?.get(2)
                binding?.fifth?.text = item?.turkish
                binding?.fourth?.text = choices?.get(1)
                binding?.third?.text = item?.english
            }
        }



        val context = this.context
        val layout = binding?.root?.findViewById<ViewGroup>(R.id.adContainer)
        // Unlike the quiz screen, this one requests the large banner size.
        BannerAds(context, layout).load(BannerAds.Size.Large)
    }

    override fun onDestroyView() {
        // The cached instance outlives its view, so it lets the view go.
        binding = null
        headerBinding = null
        super.onDestroyView()
    }
}
