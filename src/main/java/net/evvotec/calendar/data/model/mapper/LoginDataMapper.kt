/*
 * Declares an empty class that holds only an empty companion object.
 */
package net.evvotec.calendar.data.model.mapper

class LoginDataMapper {

    companion object
}
