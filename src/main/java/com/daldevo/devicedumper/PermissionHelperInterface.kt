/*
 * Interface with no members, implemented by PermissionHelperImplementation.
 */
package com.daldevo.devicedumper

interface PermissionHelperInterface {

}
