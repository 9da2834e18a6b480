/*
 * Turns a layout id and its inflated root view into the matching binding for this module's four
 * layouts. A layout id is first mapped to a local code, then the root's tag string is checked
 * against the one expected for that layout before the Impl is built. getLayoutId goes the other
 * way, from tag string to layout id, and convertBrIdToString names the two BR ids.
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package cn.com.elrotor.mobile.zhengwu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.databinding.ItemZhengwuHuifuListBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengListItemBaseBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WenzhengTougaoItemBindingImpl;
import cn.com.elrotor.mobile.zhengwu.databinding.WzListItemBaseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the zhengwu module's four binding layouts to their binding classes. Layouts not listed here
 * give null, so the merged mapper asks the next module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The switch cases in both getDataBinder methods use these codes.
   */
  private static final int LAYOUT_ITEMZHENGWUHUIFULIST = 1;

  private static final int LAYOUT_WENZHENGLISTITEMBASE = 2;

  private static final int LAYOUT_WENZHENGTOUGAOITEM = 3;

  private static final int LAYOUT_WZLISTITEMBASE = 4;

  /**
   * Keys are R.layout ids and values are local codes 1..4. SparseIntArray.get returns 0 for a
   * missing key, so no local code may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Each put pairs a layout with its local code; a layout with no put here is never bound by
    // this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_zhengwu_huifu_list, LAYOUT_ITEMZHENGWUHUIFULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_list_item_base, LAYOUT_WENZHENGLISTITEMBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wenzheng_tougao_item, LAYOUT_WENZHENGTOUGAOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wz_list_item_base, LAYOUT_WZLISTITEMBASE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An unknown id gives null, as SparseArray.get does for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: a layout id from another module is not a key, gives 0, fails the > 0 test and falls
    // through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant; a known layout without it is an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMZHENGWUHUIFULIST: {
          // Only the _0 tag is accepted; any other tag string throws rather than returning null,
          // so a mismatch shows up at once.
          if ("layout/item_zhengwu_huifu_list_0".equals(tag)) {
            return new ItemZhengwuHuifuListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_zhengwu_huifu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGLISTITEMBASE: {
          if ("layout/wenzheng_list_item_base_0".equals(tag)) {
            return new WenzhengListItemBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_list_item_base is invalid. Received: " + tag);
        }
        case  LAYOUT_WENZHENGTOUGAOITEM: {
          if ("layout/wenzheng_tougao_item_0".equals(tag)) {
            return new WenzhengTougaoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wenzheng_tougao_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WZLISTITEMBASE: {
          if ("layout/wz_list_item_base_0".equals(tag)) {
            return new WzListItemBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for wz_list_item_base is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of these layouts has a merge root, so the multi-root form binds nothing.
    if(views == null || views.length == 0) {
      return null;
    }
    // A known layout id still needs a tag on the first root before the empty switch falls through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when found; 0 means no layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** Names of the BR ids, matching BR. */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /** Root tag to layout id; each key equals the tag tested in getDataBinder. */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // Adding a layout needs an entry here, one in INTERNAL_LAYOUT_ID_LOOKUP and a case in
      // getDataBinder, all with the same tag and id.
      sKeys.put("layout/item_zhengwu_huifu_list_0", R.layout.item_zhengwu_huifu_list);
      sKeys.put("layout/wenzheng_list_item_base_0", R.layout.wenzheng_list_item_base);
      sKeys.put("layout/wenzheng_tougao_item_0", R.layout.wenzheng_tougao_item);
      sKeys.put("layout/wz_list_item_base_0", R.layout.wz_list_item_base);
    }
  }
}
