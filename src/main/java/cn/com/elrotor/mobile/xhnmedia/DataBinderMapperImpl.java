package cn.com.elrotor.mobile.xhnmedia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessSearchResultUserBindingImpl;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the xhnmedia module's three binding layouts to their binding classes. Layouts not listed here
 * give null, so the merged mapper asks the next module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTWITNESSHOME = 1;

  private static final int LAYOUT_LISTITEMWITNESSSEARCHRESULTUSER = 2;

  private static final int LAYOUT_LISTITEMWITNESSVIDEO = 3;


  /**
   * Keys are R.layout ids and values are local codes 1..3. SparseIntArray.get returns 0 for a
   * missing key, so no local code may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_witness_home, LAYOUT_FRAGMENTWITNESSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_witness_search_result_user, LAYOUT_LISTITEMWITNESSSEARCHRESULTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_witness_video, LAYOUT_LISTITEMWITNESSVIDEO);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for an id missing from InnerBrLookup.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout from another module gives 0 here and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant; a known layout without it is an error, not a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTWITNESSHOME: {
          // Only the _0 variant of each layout is known, so any other root tag on a known layout
          // throws.
          if ("layout/fragment_witness_home_0".equals(tag)) {
            return new FragmentWitnessHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_witness_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWITNESSSEARCHRESULTUSER: {
          if ("layout/list_item_witness_search_result_user_0".equals(tag)) {
            return new ListItemWitnessSearchResultUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_witness_search_result_user is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMWITNESSVIDEO: {
          if ("layout/list_item_witness_video_0".equals(tag)) {
            return new ListItemWitnessVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_witness_video is invalid. Received: " + tag);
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
    // A known layout still needs a tagged first root or it throws. The switch has no cases, so a
    // tagged root also ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    // 0 means no layout, for a null tag and for a tag not in InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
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
    /**
     * Must hold the same three tags that getDataBinder tests, or getLayoutId and getDataBinder
     * disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_witness_home_0", R.layout.fragment_witness_home);
      sKeys.put("layout/list_item_witness_search_result_user_0", R.layout.list_item_witness_search_result_user);
      sKeys.put("layout/list_item_witness_video_0", R.layout.list_item_witness_video);
    }
  }
}
