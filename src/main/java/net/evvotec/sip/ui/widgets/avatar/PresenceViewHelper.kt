/*
 * Holds the presence ImageView that owning views update directly, and adds no behavior.
 */
package net.evvotec.sip.ui.widgets.avatar

import android.widget.ImageView

public class PresenceViewHelper(public val imageView: ImageView) : IPresenceView
