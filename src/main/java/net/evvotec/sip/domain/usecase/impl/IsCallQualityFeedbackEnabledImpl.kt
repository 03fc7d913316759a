/*
 * Reports whether call quality feedback is enabled by reading the remote config's report-issue
 * flag on each invocation.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.domain.usecase.IsCallQualityFeedbackEnabled

class IsCallQualityFeedbackEnabledImpl(
    private val remoteConfig: IRemoteConfig
) : IsCallQualityFeedbackEnabled {

    override operator fun invoke(): Boolean = remoteConfig.isCallReportIssueEnabled
}
