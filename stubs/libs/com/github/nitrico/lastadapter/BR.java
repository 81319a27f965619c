// Stand-in for LastAdapter's BR class (com.github.nitrico.lastadapter), not the published library.
package com.github.nitrico.lastadapter;

/**
 * Variable ids for LastAdapter's binding variables. The data binding compiler generates library BR
 * classes again for the app with the app's ids, so these values match the app's
 * bramerex.ru.fitnesskit.BR (item is 6 there).
 */
public class BR {
  public static final int _all = 0;
  public static final int item = 6;
}
