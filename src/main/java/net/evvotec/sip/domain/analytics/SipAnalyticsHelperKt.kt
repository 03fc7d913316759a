package net.evvotec.sip.domain.analytics
