package dialogs

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pririno.turkish.R
import com.pririno.turkish.helpers.SpeechHelper
import java.util.Locale

/**
 * First-launch check of the Turkish voice. It shows whether the speech engine has Turkish
 * ("tr-TR"); no engine counts as not available. One button speaks a short Turkish sample through
 * SpeechHelper, the other closes the dialog.
 */
class SawtCheckerFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_sawt_checker, container, false)
        view.findViewById<TextView>(R.id.sawtStatus).setText(
            if (isTurkishAvailable()) R.string.dialog_sawt_available else R.string.dialog_sawt_missing
        )
        view.findViewById<Button>(R.id.sawtTestButton).setOnClickListener {
            SpeechHelper.instance.speak(SAMPLE)
        }
        view.findViewById<Button>(R.id.sawtCloseButton).setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val SAMPLE = "Merhaba"

        private fun isTurkishAvailable(): Boolean {
            val tts = SpeechHelper.getTts() ?: return false
            return tts.isLanguageAvailable(Locale.forLanguageTag("tr-TR")) >= TextToSpeech.LANG_AVAILABLE
        }
    }
}
