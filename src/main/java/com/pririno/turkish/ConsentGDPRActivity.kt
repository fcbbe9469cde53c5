/*
 * Shows a consent screen that records the user's consent in the app's private preferences and then
 * moves on to MainActivity. onCreate first clears the stored flag, turns a placeholder in the
 * consent text into a clickable policy link, and wires the two buttons to acceptConsent and
 * openPrivacyPolicy.
 */
package com.pririno.turkish

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.pririno.turkish.databinding.ActivityConsentGdprBinding

class ConsentGDPRActivity : AppCompatActivity() {

    private var prefs: SharedPreferences? = null
    private var binding: ActivityConsentGdprBinding? = null

    private val privacyPolicyUrl = "https://privacy.example/privacy-policy"

    private fun acceptConsent(view: View)
    {
        // apply writes the flag in the background, so the next screen can start without waiting
        // for the disk write.
        prefs?.edit()
            ?.putBoolean("GDPR_consent", true)
            ?.apply()

        val myIntent = Intent(
            this,
            MainActivity::class.java
        )

        startActivity(myIntent)
        // Finishing removes this screen, so pressing Back from MainActivity does not return to it.
        finish()
    }

    private fun openPrivacyPolicy(view: View)
    {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
        startActivity(myIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityConsentGdprBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        prefs = this.getSharedPreferences(packageName + ".data", MODE_PRIVATE)

        // A missing key defaults to true, so after this check the flag is false whether it was
        // absent or previously true.
        if (prefs?.getBoolean("GDPR_consent", true) == true)
            prefs?.edit()?.putBoolean("GDPR_consent", false)?.apply()

        //region REPLACE PP link
        var consentText = binding?.consentText?.text
        // The link is inserted as HTML and parsed below; LinkMovementMethod makes the resulting
        // anchor respond to taps.
        consentText = consentText.toString()
            .replace(
                "PPLINK",
                " for more information please read <a href='$privacyPolicyUrl'>Privacy policy</a>."
            )

        binding?.consentText?.text = HtmlCompat.fromHtml(consentText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding?.consentText?.isClickable = true
        binding?.consentText?.movementMethod = LinkMovementMethod.getInstance()

        binding?.acceptButton?.setOnClickListener { it -> acceptConsent(it) }
        binding?.policyButton?.setOnClickListener { it -> openPrivacyPolicy(it) }
        //endregion
    }
}
