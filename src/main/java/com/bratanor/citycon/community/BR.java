/*
 * Integer ids for data-binding variable names, 0 to 20 in character order.
 * DataBinderMapperImpl.InnerBrLookup maps each number back to the same name.
 */
package com.bratanor.citycon.community;

public class BR {
  /**
   * Id 0 is the data binding library's value for "all properties changed".
   */
  public static final int _all = 0;

  public static final int callToActionHandler = 1;

  public static final int callToActionItem = 2;

  public static final int cityconInfoItem = 3;

  public static final int cityconMemberExtraItem = 4;

  public static final int componentItem = 5;

  public static final int divider = 6;

  public static final int eventsDataFetched = 7;

  public static final int handler = 8;

  public static final int headerItem = 9;

  public static final int info = 10;

  public static final int latestEvents = 11;

  public static final int latestItem = 12;

  public static final int latestOffers = 13;

  public static final int menuItem = 14;

  public static final int offersDataFetched = 15;

  public static final int separator = 16;

  public static final int store = 17;

  public static final int textCaptionDataItem = 18;

  /**
   * viewModel and viewmodel differ only in case and have separate ids, so a layout must use the
   * exact spelling.
   */
  public static final int viewModel = 19;

  public static final int viewmodel = 20;
}
