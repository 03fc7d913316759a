package net.evvotec.sip.domain.repository.call
