/*
 * Creates a ContactCardFragment for a contact URI and passes the URI as a string argument rather
 * than as a parcelable.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment

class ContactUriScreenCreator(private val contactUri: Uri) :
    Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ContactCardFragment().apply {
            arguments = Bundle().apply {
                // The URI is flattened with toString, so a reader must parse it back into a Uri.
                putString("arg.ARG_CONTACT_URI", contactUri.toString())
            }
        }
    }
}
