package com.lanroro.moneytracker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
