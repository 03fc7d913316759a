package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the about screen; declares no view fields.
 */
public final class FragmentAboutBinding implements ViewBinding {
}
