/*
 * Consumes loaded profile data and shows its photo URI as the contact avatar on the presenter's
 * view.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard

import io.reactivex.rxjava3.functions.Consumer

import net.evvotec.sip.domain.model.contact.ProfileData
import net.evvotec.sip.ui.mvp.views.IContactCardView

internal class ShowContactAvatar8(
    private val presenter: ContactCardFragmentPresenter
) : Consumer<ProfileData> {
    override fun accept(profileData: ProfileData) {
        val iContactCardView = presenter.view as IContactCardView
        val photoUri = profileData.photoUri
        // A null photoUri is passed as an empty string, so setContactAvatar always receives a
        // non-null value.
        iContactCardView.setContactAvatar(photoUri ?: "")
    }
}
