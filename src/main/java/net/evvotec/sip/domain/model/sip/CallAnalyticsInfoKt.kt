package net.evvotec.sip.domain.model.sip
