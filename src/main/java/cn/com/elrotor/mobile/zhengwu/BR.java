package cn.com.elrotor.mobile.zhengwu;

/**
 * Variable ids of this module's binding layouts, in the form the data-binding compiler gives them:
 * 0 stands for every variable, the rest are numbered in name order.
 */
public class BR {
  /**
   * These ids must match InnerBrLookup in DataBinderMapperImpl, which maps each id back to its
   * name.
   */
  public static final int _all = 0;

  /** The viewModel variable of item_zhengwu_huifu_list, wenzheng_list_item_base, wenzheng_tougao_item and wz_list_item_base. */
  public static final int viewModel = 1;
}
