/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.daldevo.unidroid.unite

class Dummy
