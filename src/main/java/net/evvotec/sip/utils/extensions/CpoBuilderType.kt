/*
 * Lists four builder operation kinds: insert, update, delete and assert.
 */
package net.evvotec.sip.utils.extensions

enum class CpoBuilderType {
    INSERT, UPDATE, DELETE, ASSERT
}
