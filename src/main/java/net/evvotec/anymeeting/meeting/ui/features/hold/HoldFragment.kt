/*
 * Shows the hold screen's layout through a binding that a delegate inflates and declares nullable,
 * so callers must handle null.
 */
package net.evvotec.anymeeting.meeting.ui.features.hold

import net.evvotec.anymeeting.common.ui.BaseFragment
import net.evvotec.anymeeting.common.ui.lifecycle.FragmentViewBindingProperty
import net.evvotec.anymeeting.meeting.databinding.FragmentHoldBinding

class HoldFragment : BaseFragment() {

    override val binding: FragmentHoldBinding? by FragmentViewBindingProperty(FragmentHoldBinding::inflate)
}
