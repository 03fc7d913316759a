package net.evvotec.sip.domain.model.call
