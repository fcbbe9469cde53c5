package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.pririno.turkish.R

/**
 * Asks the user to rate the app. "Rate" calls IRate.onRate and "later" calls IRate.onDecline;
 * the listener decides what follows (MainActivity dismisses the dialog in both). Without a
 * listener (for example after the dialog was recreated) either button only closes it.
 */
class RateAppDialog : DialogFragment() {

    companion object {
        interface IRate {
            fun onRate()
            fun onDecline()
        }
    }

    private var listener: Companion.IRate? = null

    fun setListener(l: Companion.IRate) {
        listener = l
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_rate, container, false)
        view.findViewById<Button>(R.id.rateButton).setOnClickListener {
            val l = listener
            if (l != null) l.onRate() else dismiss()
        }
        view.findViewById<Button>(R.id.rateLaterButton).setOnClickListener {
            val l = listener
            if (l != null) l.onDecline() else dismiss()
        }
        return view
    }
}
