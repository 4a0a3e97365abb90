package com.ralvotro.arch;

// Generated-style BR (AGP 3.5 data binding) of com.ralvotro.arch. The ids are those of the app's BR
// (com.calsatra.BR), which numbers every module's variables alike.
public class BR {
  public static final int _all = 0;

  public static final int bo = 1;

  public static final int data = 2;
}
