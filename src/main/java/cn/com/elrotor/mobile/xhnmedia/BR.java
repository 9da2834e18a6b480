package cn.com.elrotor.mobile.xhnmedia;

/**
 * Variable ids of this module's binding layouts, in the form the data-binding compiler gives them:
 * 0 stands for every variable, the rest are numbered in name order.
 */
public class BR {
  /**
   * 0 asks for every variable to be rebound. InnerBrLookup must name the same ids.
   */
  public static final int _all = 0;

  /** The viewModel variable of list_item_witness_video and list_item_witness_search_result_user. */
  public static final int viewModel = 1;
}
