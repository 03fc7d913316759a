package net.evvotec.sip.domain.analytics.voicemail

import com.daldevo.uanalytics.IAnalytics

import net.evvotec.sip.domain.analytics.AnalyticsHelper

class VoiceMailAnalyticsHelper(analytics: IAnalytics) : AnalyticsHelper(analytics)
