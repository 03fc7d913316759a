/*
 * Holds the presence image; owning views set its image directly.
 */
package net.evvotec.sip.ui.component.widgets.avatar

import android.widget.ImageView

class PresenceViewHelper(val imageView: ImageView) : IPresenceView
