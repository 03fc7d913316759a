package net.evvotec.sip.domain.interactors.smartreplies
