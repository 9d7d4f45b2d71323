/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.galtatia.location

abstract class AddressActivityExternalSyntheticApiModelOutline0 {
}
