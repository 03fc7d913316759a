package net.evvotec.sip.domain.model.contact.newcontact.filters
