/*
 * Binding variable ids: _all is 0, which DataBinderMapper maps back to "_all".
 */
package com.mimeza.easy;

public class BR {
  public static final int _all = 0;
}
