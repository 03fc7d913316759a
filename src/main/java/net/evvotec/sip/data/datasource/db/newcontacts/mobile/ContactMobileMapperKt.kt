package net.evvotec.sip.data.datasource.db.newcontacts.mobile
