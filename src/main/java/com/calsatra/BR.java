/*
 * Ids for the layouts' data-binding variables: _all is 0, and the rest run from 1 to 9 in
 * alphabetical order of name.
 */
package com.calsatra;

public class BR {
  public static final int _all = 0;

  public static final int bo = 1;

  public static final int data = 2;

  public static final int headerBackground = 3;

  public static final int imgEnd = 4;

  public static final int imgStart = 5;

  public static final int noti = 6;

  public static final int txtEnd = 7;

  public static final int txtTitle = 8;

  public static final int vm = 9;
}
