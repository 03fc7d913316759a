package net.evvotec.sip.domain.interactors.call
