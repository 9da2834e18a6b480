package com.evnedor.wxhn.newslist;

/**
 * Variable ids of this module's binding layouts, in the form the data-binding compiler gives them: 0 stands for
 * every variable, the rest are numbered in name order (as the module's DataBinderMapperImpl registers them).
 */
public class BR {
  /**
   * 0 (_all) stands for every variable; a change reported with it rebinds everything.
   */
  public static final int _all = 0;

  /** The variable of news_list_item_common_bottom_view. */
  public static final int commonBottomViewModel = 1;

  /** The variable of every list item layout of this module. */
  public static final int viewModel = 2;
}
