/*
 * Hosts the consent flow: onCreate validates the intent extras and shows a ConsentRequestFragment,
 * whose callbacks end the activity with RESULT_OK on acceptance or RESULT_CANCELED plus an error
 * message. Link clicks either stack a ConsentViewAgreementFragment over the request or go to an
 * external viewer, as chosen by the flag read in onCreate, so openUrl depends on onCreate having
 * run first.
 */
package com.daldevo.gdprlibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ConsentActivity: AppCompatActivity(), IConsentCallback {

    /* If true url's opens in app, otherwise at any external browser */
    private var openAgreementInApp: Boolean = false

    override fun onConsentAccepted() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun error(msg: String) {
        // Callers can read the message from the "arg_result_error" extra; the cancel issued from
        // onCreate carries no such extra.
        setResult(Activity.RESULT_CANCELED,Intent().apply { putExtra("arg_result_error", msg) } )
        finish()
    }

    override fun openUrl(url: String) {
        if (openAgreementInApp) {
            val transaction = supportFragmentManager.beginTransaction()
            val agreementFragment = ConsentViewAgreementFragment()
            agreementFragment.arguments = Bundle().apply { putString("arg_url_to_show", url) }
            transaction.add(R.id.flActivityContainer, agreementFragment, ConsentViewAgreementFragment.fragmentTag)
            // The back stack entry lets onBackPressed pop the agreement view, and the request
            // fragment is still underneath because add is used rather than replace.
            transaction.addToBackStack(null)
            transaction.commit()
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    // Back only closes an opened agreement; the consent screen itself cannot be dismissed
    override fun onBackPressed() {
        if(supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_consent)

        val urlAgreement = intent.getStringExtra("arg_license_agreement_url")
        val urlPrivacyPolicy = intent.getStringExtra("arg_privacy_policy_url")
        val urlOpenSource = intent.getStringExtra("arg_open_source_notice_url")
        val urlAiPolicy = intent.getStringExtra("arg_ai_policy_and_notifications_url")
        val nameOfTheApp = intent.getStringExtra("arg_name_of_running_app")
        val showAiAgreementAndOpenSource = intent.getBooleanExtra("arg_show_ai_notifications_and_open_source_notice", false)
        val showDetailedExplanation = intent.getBooleanExtra("arg_detailed_explanation", false)
        openAgreementInApp = intent.getBooleanExtra("arg_open_agreement_in_app", false)
        // All five strings must be present and non-blank, even the open source and AI URLs that
        // the request fragment only uses when its flag is set.
        if(urlAgreement.isNullOrBlank() || urlPrivacyPolicy.isNullOrBlank() || urlOpenSource.isNullOrBlank() || urlAiPolicy.isNullOrBlank() || nameOfTheApp.isNullOrBlank()) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val tag = ConsentRequestFragment.fragmentTag
            val consentFragment = ConsentRequestFragment.newInstance(urlAgreement, urlPrivacyPolicy, urlOpenSource, urlAiPolicy,  nameOfTheApp, showAiAgreementAndOpenSource, showDetailedExplanation, openAgreementInApp)
            transaction.add(R.id.flActivityContainer, consentFragment, tag)
            transaction.commit()

        }
    }
}
