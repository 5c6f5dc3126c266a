/*
 * Holds a single public static int constant, _all, set to zero.
 */
package com.seldavio.magiceffects;

public class BR {
  public static final int _all = 0;
}
