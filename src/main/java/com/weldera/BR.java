/*
 * Defines the binding variable ids; the only one here is _all, fixed at zero.
 */
package com.weldera;

public class BR {
  public static final int _all = 0;
}
