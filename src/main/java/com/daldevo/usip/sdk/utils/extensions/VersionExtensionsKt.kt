/*
 * Aliases a version as a pair of major and minor integers.
 */
package com.daldevo.usip.sdk.utils.extensions

internal typealias MajorVersion = Int
internal typealias MinorVersion = Int
internal typealias Version = Pair<MajorVersion, MinorVersion>
