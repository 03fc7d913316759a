/*
 * Marker interface with no members, implemented by DefaultPjSipErrorMapper.
 */
package com.daldevo.usip.sdk.utils.errors

interface PjSipErrorMapper
