/*
 * Four slot positions a button can use; None means none.
 */
package com.daldevo.unidroid.common.component.button

enum class ButtonSlot { BeforeText, AfterText, End, None }
