/*
 * Opens ContactEditActivity from the Contacts tab's popup menu to store a personal contact and a
 * conference bridge through PrivateContactsApiStandIn. On the bridge's card, the number row places
 * a call that Telecom is told to allow, and the call must send the bridge code as DTMF. On the
 * user's own card, the photo action goes through the options dialog and CropPhotoActivity to an
 * upload that AvatarApiStandIn records. Each activity the app starts is built by hand from the
 * intent Robolectric records, and results between activities are handed back explicitly.
 */
package net.evvotec.sip.ui

import android.app.Activity
import android.graphics.Bitmap
import android.telecom.Connection
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import net.evvotec.sip.AppDriver
import net.evvotec.sip.AvatarApiStandIn
import net.evvotec.sip.Backend
import net.evvotec.sip.CallDriver
import net.evvotec.sip.DirectoryApiStandIn
import net.evvotec.sip.PrivateContactsApiStandIn
import net.evvotec.sip.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Call
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * A personal contact or a conference bridge created from the Contacts tab is stored by the contacts
 * storage and listed in the tab; the bridge's number on its card calls the bridge and then sends its code as DTMF; a
 * photo the user picks on her own card is cropped, saved and uploaded.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactEditActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val backend = Backend()
    }

    @Test
    fun newPersonalContactIsStoredAndListed() {
        // Created before the main screen opens, so the contact the app saves lands in its contacts
        // map.
        val storage = PrivateContactsApiStandIn(backend.standIn)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        // Opens the view-mode popup, whose menu choose then taps.
        main.findViewById<View>(R.id.action_view_mode).performClick()
        choose(main, main.getString(R.string.action_personal))
        val editor = Robolectric.buildActivity(ContactEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()

        // The name goes into the field_input of third_item, and the number into the first row of
        // second_expandable.
        editor.findViewById<ViewGroup>(R.id.third_item).findViewById<EditText>(R.id.field_input).setText("Gina Personal")
        editor.findViewById<ViewGroup>(R.id.second_expandable).getChildAt(0).findViewById<EditText>(R.id.field_input).setText("+15551239876")
        AppDriver.screenshot(editor, "contact-edit")
        editor.findViewById<View>(R.id.menu_save).performClick()
        val stored = AppDriver.awaitNotNull { storage.contacts.values.firstOrNull() }
        AppDriver.settle()

        // The stored JSON names the contact type, and the display name sits under details.
        assertEquals("privateContact.personalContact", stored.get("contactType").asString)
        val details = stored.getAsJsonObject("details")
        assertEquals("Gina Personal", details.get("displayName").asString)
        // Only the digits are checked, so the check passes whatever prefix or format the number
        // has in details.
        assertTrue(details.toString().contains("15551239876"))
        // Saving finishes the editor, and the new contact must show on the main screen.
        assertTrue(editor.isFinishing)
        assertTrue(AppDriver.shows(main, "Gina Personal"))
    }

    @Test
    fun newConferenceBridgeIsStoredAndListed() {
        val storage = PrivateContactsApiStandIn(backend.standIn)
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        main.findViewById<View>(R.id.action_view_mode).performClick()
        AppDriver.idle()
        // The popup is not drawn in the activity's window, so its own root view is captured.
        AppDriver.screenshot(shadowOf(main.application).latestPopupWindow.contentView.rootView, "contacts-view-mode")
        choose(main, main.getString(R.string.action_new_conference))
        val editor = Robolectric.buildActivity(ContactEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()

        // pin_input takes the bridge name and dropdown_input its number. nameInput takes 7788,
        // which is the code later sent as DTMF.
        editor.findViewById<EditText>(R.id.pin_input).setText("Weekly Sync")
        editor.findViewById<EditText>(R.id.dropdown_input).setText("+15551230500")
        editor.findViewById<EditText>(R.id.nameInput).setText("7788")
        AppDriver.screenshot(editor, "conference-bridge-edit")
        editor.findViewById<View>(R.id.menu_item_save).performClick()
        val stored = AppDriver.awaitNotNull { storage.contacts.values.firstOrNull() }
        AppDriver.settle()

        assertEquals("privateContact.conferenceBridge", stored.get("contactType").asString)
        assertTrue(stored.toString().contains("Weekly Sync"))
        assertTrue(stored.toString().contains("15551230500"))
        assertTrue(stored.toString().contains("7788"))
        assertTrue(editor.isFinishing)
        assertTrue(AppDriver.shows(main, "Weekly Sync"))

        // The line has to be registered before the bridge is called from its card.
        AppDriver.awaitLineRegistered(main)
        val list = main.findViewById<RecyclerView>(R.id.fragment_contacts_list)
        (0 until list.childCount).map(list::getChildAt).first { "Weekly Sync" in AppDriver.texts(it) }.performClick()
        val card = Robolectric.buildActivity(ContactCardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        val rows = card.findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map(rows::getChildAt).first { row -> AppDriver.texts(row).any { "555" in it } }
            .findViewById<View>(R.id.content_layout).performClick()
        val calls = CallDriver(main)
        // Allows the outgoing call whose address holds the bridge number; the non-null assertion
        // fails if the shadow gives back no connection.
        val connection = shadowOf(main.getSystemService(android.telecom.TelecomManager::class.java)).allowOutgoingCall(calls.placed { "15551230500" in it })!!
        AppDriver.awaitNotNull { connection.takeIf { it.state == Connection.STATE_ACTIVE } }
        // Takes the last call that Call.lookup finds among ids 0 to 9.
        val bridgeCall = AppDriver.awaitNotNull { (0..9).mapNotNull { Call.lookup(it) }.lastOrNull() }
        // The code goes out followed by a closing #, so 7788 is sent as 7788#.
        AppDriver.awaitNotNull { bridgeCall.dtmfSent.takeIf { it == "7788#" } }
    }

    @Test
    fun ownPhotoIsCroppedAndUploaded() {
        val avatarApi = AvatarApiStandIn(backend.standIn)
        // Adds the directory entry that the test later opens as the user's own card.
        DirectoryApiStandIn(backend.standIn).directory += DirectoryApiStandIn.Person("user", "Una User", "2001")
        val main = AppDriver.openMainScreen(backend.standIn).also { AppDriver.settle() }
        AppDriver.syncDirectory()
        assertTrue(AppDriver.shows(main, "Una User"))
        val list = main.findViewById<RecyclerView>(R.id.fragment_contacts_list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Una User" in AppDriver.texts(it) }.performClick()
        val card = Robolectric.buildActivity(ContactCardActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        AppDriver.settle()
        AppDriver.screenshot(card, "own-contact-card")

        // The photo button must be showing on this card before it is tapped.
        assertTrue(card.findViewById<View>(R.id.bottom_image).isShown)
        card.findViewById<View>(R.id.bottom_image).performClick()
        val options = AppDriver.awaitNotNull { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.options_list) }
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { "Choose from gallery" in AppDriver.texts(it) }.performClick()
        // The card starts the crop screen for a result; the request is kept so the result can be
        // handed back later.
        val crop = AppDriver.awaitNotNull { shadowOf(card).nextStartedActivityForResult }
        val cropScreen = Robolectric.buildActivity(CropPhotoActivity::class.java, crop.intent).setup().get()
        // The screen asks the photo picker; Glide cannot decode the picked file on this host, so the picked photo is
        // shown as the screen shows a loaded one.
        assertTrue(shadowOf(cropScreen).nextStartedActivityForResult != null)
        // Sets a blank 40 by 30 ARGB_8888 bitmap as the image to crop and save.
        cropScreen.setImage(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        AppDriver.settle(5)
        AppDriver.screenshot(cropScreen, "crop-photo")
        cropScreen.findViewById<View>(R.id.button_save).performClick()
        AppDriver.settle(20)
        // Hands the crop screen's result code and intent to the card against the original request,
        // because activities built separately are not linked.
        shadowOf(card).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        // The first avatar the upload API received must hold data.
        assertTrue(AppDriver.awaitNotNull { avatarApi.avatars.firstOrNull() }.isNotEmpty())
    }

    /** Taps [label] in the popup menu just opened on [activity]. */
    private fun choose(activity: Activity, label: String) {
        // Lets the main looper run so the popup is showing before it is read.
        AppDriver.idle()
        val popup = shadowOf(activity.application).latestPopupWindow.contentView
        // The popup content is either the ListView itself or a group whose first child is that
        // list.
        val list = popup as? ListView ?: (popup as ViewGroup).getChildAt(0) as ListView
        // Items match by toString, so label must equal the menu item's text exactly; first throws
        // if nothing matches.
        val item = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // Passes a fresh row view from the adapter, with the position and id, which fires the
        // list's item click listener as a tap would.
        list.performItemClick(list.adapter.getView(item, null, list), item, list.adapter.getItemId(item))
    }
}
