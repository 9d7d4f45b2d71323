/*
 * Empty public class with no fields or methods, so it has no behavior.
 */
package com.galtatia;

public class DataBindingInfo
{
}
