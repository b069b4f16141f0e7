/*
 * Declares the single constant _all, set to 0, in class BR.
 */
package com.lge.service.solution;

public class BR {
  public static final int _all = 0;
}
