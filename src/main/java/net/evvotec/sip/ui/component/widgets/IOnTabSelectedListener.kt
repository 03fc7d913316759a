/*
 * Extends TabLayout's tab-selection listener without adding any members.
 */
package net.evvotec.sip.ui.component.widgets

import com.google.android.material.tabs.TabLayout

interface IOnTabSelectedListener : TabLayout.OnTabSelectedListener
