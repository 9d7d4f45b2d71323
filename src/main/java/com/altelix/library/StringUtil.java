/*
 * Declares an empty public class with no members of its own.
 */
package com.altelix.library;

public class StringUtil {
}
