/*
 * Marker with no members, implemented by ContactMatchSearchPatternTransformingFilter.
 */
package net.evvotec.sip.domain.model.contact.newcontact.filters

interface IContactsMatchedFieldsFilter
