/*
 * Common base for the app's alert dialogs. A Builder fills a parcelable Config and a cookies
 * Bundle. show() stores both as fragment arguments and adds the fragment from the subclass's
 * createFragment() to a fragment manager under config.tag. onCreateDialog later reads the Config
 * back and builds a Material alert dialog, wiring both buttons to this fragment, whose onClick
 * routes to the overridable onPositiveClick and onNegativeClick hooks. The arguments must exist
 * before the dialog is created, because getConfig and getCookies read them without a null check.
 */
package net.evvotec.sip.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.evvotec.sipdata.utils.TextUtil;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static class Config implements Parcelable {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. The tag is not part of
         * the parcel, so a Config rebuilt here keeps the default tag from the constructor.
         */
        public static Parcelable.Creator<Config> CREATOR = new Parcelable.Creator() {
            @Override
            public final Object createFromParcel(Parcel in) {
                Config config = new Config();
                config.layoutResId = in.readInt();
                config.title = in.readString();
                config.message = in.readString();
                config.positiveButtonResId = in.readInt();
                config.negativeButtonResId = in.readInt();
                config.cancelable = in.readInt() != 0;
                config.theme = in.readInt();
                return config;
            }

            @Override
            public final Object[] newArray(int size) {
                return new BaseDialogFragment.Config[size];
            }
        };
        public boolean cancelable;
        public int layoutResId;
        public String message;
        public int negativeButtonResId;
        public int positiveButtonResId;
        public String tag;
        public int theme;
        public String title;

        /**
         * A layout id of 0 means no custom view in onCreateDialog. The dialog is cancelable by
         * default and uses a fixed theme resource. Title, message and button ids stay null or 0,
         * so those parts of the dialog are left out until a builder sets them.
         */
        public Config() {
            this.layoutResId = 0;
            this.cancelable = true;
            this.tag = "DefaultDialog";
            this.theme = 2132083179;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match createFromParcel. A new field has to be added at the same
         * position in both methods.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(this.layoutResId);
            out.writeString(this.title);
            out.writeString(this.message);
            out.writeInt(this.positiveButtonResId);
            out.writeInt(this.negativeButtonResId);
            out.writeInt(this.cancelable ? 1 : 0);
            out.writeInt(this.theme);
        }
    }

    /**
     * Subclasses fill config and cookies, then call show(). createFragment() runs inside show()
     * before the fragment is added under config.tag, so a tag that createFragment sets is the one
     * the fragment manager uses.
     */
    public abstract static class Builder<DialogConfig extends Config> {
        public final FragmentActivity activity;
        public final Fragment fragment;
        public final Config config;
        /**
         * Extra caller data carried to the dialog under the "cookies" argument and read back
         * through getCookies(); it is kept separate from Config.
         */
        public final Bundle cookies = new Bundle();

        /**
         * The activity is taken from the fragment, so the fragment must already be attached. This
         * fragment also becomes the dialog's target fragment in show().
         */
        public Builder(Fragment fragment, Config config) {
            this.fragment = fragment;
            this.activity = this.fragment.getActivity();
            this.config = config;
        }

        public Builder(FragmentActivity activity, Config config) {
            this.fragment = null;
            this.activity = activity;
            this.config = config;
        }

        public final DialogFragment show() {
            Bundle arguments = new Bundle();
            arguments.putParcelable("config", this.config);
            arguments.putBundle("cookies", this.cookies);
            DialogFragment dialogFragment = createFragment();
            dialogFragment.setArguments(arguments);
            // With a target fragment, that fragment's manager is used; otherwise the activity's
            // support fragment manager is used.
            FragmentManager manager = this.fragment != null ? this.fragment.getFragmentManager() : this.activity.getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            // With the activity constructor the target is null, so subclass callback lookups fall
            // through to the activity.
            dialogFragment.setTargetFragment(this.fragment, 0);
            ft.add(dialogFragment, this.config.tag);
            ft.commit();
            return dialogFragment;
        }

        public final void setButtonResIds(int positive, int negative) {
            this.config.positiveButtonResId = positive;
            this.config.negativeButtonResId = negative;
        }

        /**
         * The string is resolved at once through the activity, because Config carries title and
         * message as text, not as resource ids.
         */
        public final void setMessage(int message) {
            this.config.message = this.activity.getString(message);
        }

        public final void setTitle(int title) {
            this.config.title = this.activity.getString(title);
        }

        public abstract DialogFragment createFragment();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // -2 goes to onNegativeClick and -1 goes to onPositiveClick. Any other value is ignored.
        switch (which) {
            case -2:
                onNegativeClick();
                return;
            case -1:
                onPositiveClick();
                return;
            default:
                return;
        }
    }

    /**
     * Throws if the fragment has no arguments, which happens when it was not shown through
     * Builder.show().
     */
    public final Config getConfig() {
        return (Config) getArguments().getParcelable("config");
    }

    public final Bundle getCookies() {
        return getArguments().getParcelable("cookies");
    }

    public void onPositiveClick() {
    }

    public void onNegativeClick() {
    }

    /**
     * Hook for subclasses whose dialog content needs setting up; does nothing by default.
     */
    public void onDialogContentCreated() {
    }

    /**
     * A button is added only when its id is nonzero. If a config sets neither id, the dialog has
     * no buttons and onClick is never called.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstances) {
        Config config = getConfig();
        // Cancelability comes from the config, so cancelable false stops dismissal by back press
        // or by touching outside the dialog.
        setCancelable(config.cancelable);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity(), config.theme);
        // custom content layout replaces any view set before
        if (config.layoutResId != 0) {
            builder.setView(config.layoutResId);
        }
        // TextUtil.isEmpty skips both a null message and an empty one, so the dialog shows no
        // message area for either.
        if (!TextUtil.isEmpty(config.message)) {
            builder.setMessage(config.message);
        }
        if (!TextUtil.isEmpty(config.title)) {
            builder.setTitle(config.title);
        }
        if (config.positiveButtonResId != 0) {
            builder.setPositiveButton(config.positiveButtonResId, this);
        }
        if (config.negativeButtonResId != 0) {
            builder.setNegativeButton(config.negativeButtonResId, this);
        }
        return builder.create();
    }
}
