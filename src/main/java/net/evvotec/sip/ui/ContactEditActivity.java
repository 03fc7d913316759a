/*
 * Hosts either a personal-contact or a conference-bridge edit fragment. The static factories build
 * the launching Intent, storing the contact type as an enum ordinal plus an optional URI and phone
 * number. On first creation, onCreate reads those extras back and adds the matching fragment.
 * Fragments reach their Dagger graph through getComponent, which builds a contact component from
 * the logged-in user's component once and then reuses it.
 */
package net.evvotec.sip.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import net.evvotec.sip.R;
import net.evvotec.sip.di.HasComponent;
import net.evvotec.sip.di.application.user.contact.ContactComponent;
import net.evvotec.sip.di.application.user.contact.ContactModule;
import net.evvotec.sip.domain.model.logout.LogoutReason;
import net.evvotec.sip.ui.fragments.contactedit.ConferenceBridgeEditFragment;
import net.evvotec.sip.ui.fragments.contactedit.PersonalContactEditFragment;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class ContactEditActivity extends BaseActivity implements HasComponent<ContactComponent>
{
    private static final String FRAGMENT_NAME_CONFERENCE_BRIDGE_EDIT = "ConferenceBridgeEditFragment";
    private static final String FRAGMENT_NAME_PERSONAL_CONTACT_EDIT = "PersonalContactEditFragment";
    /**
     * Built lazily by getComponent, and stays null while no user is logged in.
     */
    public ContactComponent component;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Contacts.INSTANCE);

    /**
     * Intents carry the ordinal, so reordering these constants changes how existing intents are
     * read in onCreate.
     */
    public enum ContactType
    {
        PERSONAL_CONTACT,
        CONFERENCE_BRIDGE
    }

    public static Intent createConferenceBridgeIntent(FragmentActivity activity)
    {
        return createContactIntent(activity, ContactType.CONFERENCE_BRIDGE, null, null);
    }

    /**
     * The type is always stored, while the URI and phone number are added only when non-null, so
     * onCreate otherwise reads them back as null. For example, createPersonalContactIntent(ctx,
     * "123") yields type 0 plus extra_phone_number, with no URI extra.
     */
    public static Intent createContactIntent(Context context, ContactType contactType, Uri uri, String str)
    {
        Intent intent = new Intent(context, (Class<?>) ContactEditActivity.class);
        intent.putExtra("extra_contact_type", contactType.ordinal());
        if (uri != null) {
            intent.putExtra("extra_contact_uri", uri);
        }
        if (str != null) {
            intent.putExtra("extra_phone_number", str);
        }
        return intent;
    }

    public static Intent createConferenceBridgeUriIntent(Context context, Uri uri)
    {
        return createContactIntent(context, ContactType.CONFERENCE_BRIDGE, uri, null);
    }

    public static Intent createPersonalContactIntent(Context context, String str)
    {
        return createContactIntent(context, ContactType.PERSONAL_CONTACT, null, str);
    }

    public static Intent createPersonalContactIntentFromActivity(FragmentActivity activity)
    {
        return createContactIntent(activity, ContactType.PERSONAL_CONTACT, null, null);
    }

    public static Intent createPersonalContactUriIntent(Context context, Uri uri)
    {
        return createContactIntent(context, ContactType.PERSONAL_CONTACT, uri, null);
    }

    /**
     * When no user is logged in, this starts a logout and returns null, so callers must handle a
     * null component. Each later call retries until a component is built.
     */
    @Override
    public ContactComponent getComponent()
    {
        if (this.component == null)
        {
            setupUserSessionManager();
            if (userSessionManager.isLoggedIn()) {
                this.component = userSessionManager.getUserComponent().contactComponent(new ContactModule());
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed.INSTANCE);
            }
        }
        return this.component;
    }

    @Override
    public final int getContainerId()
    {
        return R.id.fragment_contact_edit;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Result code 0 stands unless a later setResult call changes it.
        setResult(0);
        this.logger.trace("[ContactEditActivity.onCreate]");
        setContentView(R.layout.activity_contact_edit);
        // This block runs only on first creation. With saved state, the fragment manager restores
        // the existing fragment, so it is not added a second time.
        if (bundle == null)
        {
            // A missing type extra defaults to 0, which is PERSONAL_CONTACT, and an ordinal
            // outside the enum throws ArrayIndexOutOfBoundsException.
            ContactType contactType = ContactType.values()[getIntent().getIntExtra("extra_contact_type", 0)];
            Uri uri = (Uri) getIntent().getParcelableExtra("extra_contact_uri");
            String stringExtra = getIntent().getStringExtra("extra_phone_number");
            // Ordinal 0 picks the personal-contact fragment and 1 picks the conference-bridge
            // fragment; any other value adds nothing.
            int ordinal = contactType.ordinal();
            if (ordinal == 0)
            {
                addFragment(PersonalContactEditFragment.newInstance(uri, stringExtra), FRAGMENT_NAME_PERSONAL_CONTACT_EDIT);
            }
            else
            {
                if (ordinal != 1)
                {
                    return;
                }
                addFragment(ConferenceBridgeEditFragment.newInstance(uri, stringExtra), FRAGMENT_NAME_CONFERENCE_BRIDGE_EDIT);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        // This one fixed item id is handled as a back press and reported as consumed, and every
        // other item goes to the superclass.
        if (menuItem.getItemId() == 16908332)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            // The custom back icon is set as the up indicator only when an action bar exists.
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
