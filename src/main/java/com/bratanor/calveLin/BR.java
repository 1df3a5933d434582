package com.bratanor.calveLin;

/**
 * Binding variable ids in alphabetical order starting from _all at 0; the numbers are ids, not
 * order of use.
 */
public class BR {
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

  public static final int viewModel = 19;

  public static final int viewmodel = 20;
}
