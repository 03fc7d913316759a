/*
 * Snapshot of the issue report dialog: choices, ticked issues and comment text.
 */
package net.evvotec.sip.ui.mvp.viewmodels

import net.evvotec.sip.domain.model.call.CallIssue

data class ReportCallIssueViewState(
    val options: List<CallIssue>,
    val selected: Set<CallIssue>,
    val comment: String,
)
