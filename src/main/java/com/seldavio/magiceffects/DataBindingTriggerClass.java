/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.seldavio.magiceffects;

public class DataBindingTriggerClass {
}
