package net.evvotec.sip.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for the chat request dialog; declares no view fields.
 */
public final class DialogChatRequestBinding implements ViewBinding {
}
