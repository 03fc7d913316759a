/*
 * String constants for a refresh token type hint and two scope token types.
 */
package net.evvotec.anymeeting.common.data.model.auth

const val TOKEN_TYPE_HINT_REFRESH = "refresh_token"

const val TOKEN_TYPE_STS = "scope.sts"

const val TOKEN_TYPE_FIREBIRD = "scope.firebird"
