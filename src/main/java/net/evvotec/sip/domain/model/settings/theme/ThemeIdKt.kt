package net.evvotec.sip.domain.model.settings.theme
