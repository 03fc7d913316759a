/*
 * Creates a ContactCardFragment whose arguments hold the whole call entry, which is serialized
 * into the bundle under the call-log key.
 */
package net.evvotec.sip.ui.navigation.contactcard

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import net.evvotec.sip.domain.model.callhistory.CallEntry
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment

class ContactScreenCreator(private val callEntry: CallEntry) : Creator<FragmentFactory, Fragment> {

    override fun create(argument: FragmentFactory): Fragment {
        return ContactCardFragment().apply {
            arguments = Bundle().apply {
                // CallEntry must stay Serializable for this call, and this key string must match
                // whatever reads the arguments.
                putSerializable("arg.ARG_CONTACT_CALL_LOG", callEntry)
            }
        }
    }
}
