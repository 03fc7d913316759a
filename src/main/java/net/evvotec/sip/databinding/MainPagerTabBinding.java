package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a main pager tab; declares no view fields.
 */
public final class MainPagerTabBinding implements ViewBinding {
}
