package net.evvotec.sip.data.datasource.rest.apis.contacts_storage
