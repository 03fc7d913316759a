/*
 * Forwards voicemails. On first creation it turns the parcelable array extra into a Voicemail
 * array and adds a ForwardVoicemailFragment built from that array. The fragment gets its Dagger
 * graph through getComponent, which builds a forward-voicemail component from the logged-in user's
 * component once and then reuses it.
 */
package net.evvotec.sip.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import net.evvotec.sip.R;
import net.evvotec.sip.di.HasComponent;
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent;
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule;
import net.evvotec.sip.domain.model.logout.LogoutReason;
import net.evvotec.sip.domain.model.voicemail.Voicemail;
import net.evvotec.sip.ui.fragments.fwdvoicemail.ForwardVoicemailFragment;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

public class ForwardVoicemailActivity extends BaseActivity implements HasComponent<ForwardVoicemailComponent>
{
    public ForwardVoicemailComponent component;
    public final Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Calls.VoiceMail.INSTANCE);

    @Override
    public ForwardVoicemailComponent getComponent()
    {
        // If no user is logged in, a logout is started and null is returned, and each later call
        // tries again.
        if (this.component == null)
        {
            setupUserSessionManager();
            if (userSessionManager.isLoggedIn()) {
                this.component = userSessionManager.getUserComponent().createForwardVoicemailComponent(new ForwardVoicemailModule());
            } else {
                logoutHelper.logout(this, LogoutReason.SessionCheckFailed.INSTANCE);
            }
        }
        return this.component;
    }

    @Override
    public final int getContainerId()
    {
        this.logger.trace("[ForwardVoicemailActivity.getFragmentContentLayout]");
        return R.id.fragment_container;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.logger.trace("[ForwardVoicemailActivity.onCreate]");
        setContentView(R.layout.activity_forward_voicemail);
        // This runs only when there is no saved state, so a recreated activity keeps its restored
        // fragment rather than adding another.
        if (bundle == null)
        {
            Parcelable[] parcelableArrayExtra = getIntent().getParcelableArrayExtra("net.evvotec.sip.ui.EXTRA_VOICEMAILS");
            Voicemail[] voicemailArr;
            // A missing extra gives an empty array, so the fragment is still created, with zero
            // voicemails.
            if (parcelableArrayExtra == null) {
                voicemailArr = new Voicemail[0];
            } else {
                // The array extra comes back typed as Parcelable[], so it is copied element by
                // element. Each element must really be a Voicemail, or the cast throws
                // ClassCastException.
                voicemailArr = new Voicemail[parcelableArrayExtra.length];
                for (int i = 0; i < parcelableArrayExtra.length; i++) {
                    voicemailArr[i] = (Voicemail) parcelableArrayExtra[i];
                }
            }
            addFragment(ForwardVoicemailFragment.newInstance(voicemailArr), "ForwardVoicemailFragment");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        this.logger.trace("[ForwardVoicemailActivity.onOptionsItemSelected]");
        // This one fixed item id is handled as a back press and reported as consumed, and all
        // other items go to the superclass.
        if (menuItem.getItemId() == 16908332)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
