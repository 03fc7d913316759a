package com.daldevo.usip.sdk.domain.model

/**
 * Class for model of basic UCall event parameter
 */
data class UCallParam(val call: UCall)
