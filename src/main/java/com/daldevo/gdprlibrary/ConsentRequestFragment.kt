/*
 * Shows the consent text with its policy links and an agree switch that gates the accept button.
 * newInstance packs the URLs, app name and flags into the fragment arguments, and onViewCreated
 * reads them back, renders a formatted string resource as HTML and wires the controls. Acceptance
 * and in-app link clicks are forwarded to the host activity cast to IConsentCallback, so the host
 * must implement it.
 */
package com.daldevo.gdprlibrary

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.switchmaterial.SwitchMaterial

class ConsentRequestFragment: Fragment() {
    companion object {
        /**
         * The keys written here must match those read in onViewCreated; values travel in the
         * arguments bundle, which the framework restores after recreation.
         */
        fun newInstance(licenseAgreementUrl: String,
                        privacyPolicyUrl: String,
                        openSourceNoticeUrl: String,
                        aiPolicyAndNotificationsUrl: String,
                        appName: String,
                        showAiAgreementAndOpenSource: Boolean,
                        showDetailedExplanation:Boolean,
                        inAppViewer: Boolean
        ) : ConsentRequestFragment{
            val args = Bundle().apply {
                putString("arg_license_agreement_url", licenseAgreementUrl)
                putString("arg_privacy_policy_url", privacyPolicyUrl)
                putString("arg_open_source_notice_url", openSourceNoticeUrl)
                putString("arg_ai_policy_and_notifications_url", aiPolicyAndNotificationsUrl)
                putString("arg_app_name", appName)
                putBoolean("arg_show_ai_notifications_and_open_source_notice", showAiAgreementAndOpenSource)
                putBoolean("arg_detailed_explanation",showDetailedExplanation)
                putBoolean("arg_in_app_viewer", inAppViewer)
            }
            return ConsentRequestFragment().apply {
                arguments = args
            }
        }

        /**
         * Simple class name used as the transaction tag when the activity adds this fragment.
         */
        val fragmentTag = ConsentRequestFragment::class.java.simpleName
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return  inflater.inflate(R.layout.consent_request_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val urlAgreement = arguments?.getString("arg_license_agreement_url")
        val urlPrivacyPolicy = arguments?.getString("arg_privacy_policy_url")
        val urlOpenSource = arguments?.getString("arg_open_source_notice_url")
        val urlAiPolicy = arguments?.getString("arg_ai_policy_and_notifications_url")
        val appName = arguments?.getString("arg_app_name")
        val showOpenAiAndOpenSource = arguments?.getBoolean("arg_show_ai_notifications_and_open_source_notice", false) ?: false
        val showDetailedExplanation = arguments?.getBoolean("arg_detailed_explanation") ?: false
        val inAppViewer = arguments?.getBoolean("arg_in_app_viewer") ?: false

        // Missing arguments end the activity through error, which sets RESULT_CANCELED with this
        // message.
        if(urlAgreement.isNullOrBlank() || urlPrivacyPolicy.isNullOrBlank()|| appName.isNullOrBlank()) {
            (requireActivity() as IConsentCallback).error("Must provide license url, privacy policy url and app name")
            return
        }

        val acceptButton = requireView().findViewById<Button>(R.id.btAccept)
        acceptButton.setOnClickListener { (requireActivity() as IConsentCallback).onConsentAccepted()}
        val switch = requireView().findViewById<SwitchMaterial>(R.id.sIAgree)
        switch.setOnCheckedChangeListener { _, isChecked ->
            acceptButton.isEnabled = isChecked
        }
        // The listener only fires on later changes, so the button's initial state is copied from
        // the switch, including a checked state restored after recreation.
        acceptButton.isEnabled = switch.isChecked

        requireView().findViewById<TextView>(R.id.tvDetailedExplanation).apply {
            visibility = if(showDetailedExplanation) View.VISIBLE else View.GONE
        }

        val tvAgreementMessage = requireView().findViewById<TextView>(R.id.tvAgreementMessage)

        // The longer message is given four URLs, the shorter one only the agreement and privacy
        // policy URLs.
        val message = if(showOpenAiAndOpenSource) {
            getString(R.string.consent_request_privacy_policy_and_tos_sample_message2,
                urlAgreement,
                urlPrivacyPolicy,
                urlOpenSource,
                urlAiPolicy)
        } else {
            getString(R.string.consent_request_privacy_policy_and_tos_sample_message,
                urlAgreement,
                urlPrivacyPolicy)
        }

        // Parsing turns anchor tags in the formatted resource into URLSpans, which the link
        // movement method set below makes clickable.
        val result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY )
        val text = if(inAppViewer) {
            // Replace links so they are opened through the hosting activity
            val spannable = SpannableStringBuilder(result)
            // getSpans returns an array, so spans can be removed from the builder while looping
            // over it.
            val urls = spannable.getSpans(0, result.length, URLSpan::class.java)
            for( span in urls) {
                val url = span.url
                // Offsets come from the parsed text; they equal the builder's because the builder
                // holds the same characters and spans.
                val start = result.getSpanStart(span)
                val end = result.getSpanEnd(span)
                spannable.removeSpan(span)
                // The replacement covers the same range, so the link looks unchanged but its click
                // goes to the activity's openUrl.
                spannable.setSpan(ReplaceURLSpanToCustom(url, this), start, end, 0)
            }
            spannable
        } else {
            result
        }
        tvAgreementMessage.text = text
        tvAgreementMessage?.movementMethod = LinkMovementMethod.getInstance();

    }

    /**
     * Keeps the fragment so a click reaches its current host activity through requireActivity.
     */
    class ReplaceURLSpanToCustom(private val url: String?, private val fragment: ConsentRequestFragment) : URLSpan(url) {
        override fun onClick(widget: View) {
            val callback = fragment.requireActivity() as IConsentCallback
            callback.openUrl(url!!)
        }
    }

}
