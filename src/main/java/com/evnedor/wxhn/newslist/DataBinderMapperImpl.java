/*
 * Maps this module's data-binding layouts to their binding classes. A layout resource id is first
 * translated through layoutIdToCodeMap into a local code from 1 to 16, and getDataBinder switches
 * on that code, checks the root view's tag against the expected "layout/<name>_0" string and
 * builds the matching binding. getLayoutId runs the other way, from such a tag string back to the
 * resource id, and convertBrIdToString turns a binding variable id into its name. The two lookup
 * holder classes fill their tables in static initializers, so each table is built on first use of
 * its field.
 */
package com.evnedor.wxhn.newslist;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnedor.wxhn.newslist.databinding.FragmentMvpNewsListBindingImpl;
import com.evnedor.wxhn.newslist.databinding.FragmentNewsCategoryBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemGcdtBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemLeaderEditorBindingImpl;
import com.evnedor.wxhn.newslist.databinding.ItemReWenBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemBigPictureBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCityViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemCommonBottomViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemLocalLeaderBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemNormalBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTitleLabelBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopHeadViewBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTopicSquareBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemTujiBindingImpl;
import com.evnedor.wxhn.newslist.databinding.NewsListItemWitnessBindingImpl;
import com.evnedor.wxhn.newslist.databinding.RecyclerviewItemPoiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout that does not belong to this module. Each code must stay
   * distinct and match exactly one case in the switch.
   */
  private static final int layoutIdFragmentMvpNewsList = 1;

  private static final int layoutIdFragmentNewsCategory = 2;

  private static final int layoutIdItemGcdt = 3;

  private static final int layoutIdItemLeaderEditor = 4;

  private static final int layoutIdItemReWen = 5;

  private static final int layoutIdNewsListItemBigPicture = 6;

  private static final int layoutIdNewsListItemCityView = 7;

  private static final int layoutIdNewsListItemCommonBottomView = 8;

  private static final int layoutIdNewsListItemLocalLeader = 9;

  private static final int layoutIdNewsListItemNormal = 10;

  private static final int layoutIdNewsListItemTitleLabel = 11;

  private static final int layoutIdNewsListItemTopHeadView = 12;

  private static final int layoutIdNewsListItemTopicSquare = 13;

  private static final int layoutIdNewsListItemTuji = 14;

  private static final int layoutIdNewsListItemWitness = 15;

  private static final int layoutIdRecyclerviewItemPoi = 16;

  /**
   * Sized for the 16 layouts; the number is only an initial capacity, so adding a layout without
   * raising it still works.
   */
  private static final SparseIntArray layoutIdToCodeMap = new SparseIntArray(16);

  static {
    // Each id added here needs a case with its tag string in getDataBinder, or the switch falls
    // through and that layout gets null, and an entry in InnerLayoutIdLookup so getLayoutId can
    // find it.
    layoutIdToCodeMap.put(R.layout.fragment_mvp_news_list, layoutIdFragmentMvpNewsList);
    layoutIdToCodeMap.put(R.layout.fragment_news_category, layoutIdFragmentNewsCategory);
    layoutIdToCodeMap.put(R.layout.item_gcdt, layoutIdItemGcdt);
    layoutIdToCodeMap.put(R.layout.item_leader_editor, layoutIdItemLeaderEditor);
    layoutIdToCodeMap.put(R.layout.item_re_wen, layoutIdItemReWen);
    layoutIdToCodeMap.put(R.layout.news_list_item_big_picture, layoutIdNewsListItemBigPicture);
    layoutIdToCodeMap.put(R.layout.news_list_item_city_view, layoutIdNewsListItemCityView);
    layoutIdToCodeMap.put(R.layout.news_list_item_common_bottom_view, layoutIdNewsListItemCommonBottomView);
    layoutIdToCodeMap.put(R.layout.news_list_item_local_leader, layoutIdNewsListItemLocalLeader);
    layoutIdToCodeMap.put(R.layout.news_list_item_normal, layoutIdNewsListItemNormal);
    layoutIdToCodeMap.put(R.layout.news_list_item_title_label, layoutIdNewsListItemTitleLabel);
    layoutIdToCodeMap.put(R.layout.news_list_item_top_head_view, layoutIdNewsListItemTopHeadView);
    layoutIdToCodeMap.put(R.layout.news_list_item_topic_square, layoutIdNewsListItemTopicSquare);
    layoutIdToCodeMap.put(R.layout.news_list_item_tuji, layoutIdNewsListItemTuji);
    layoutIdToCodeMap.put(R.layout.news_list_item_witness, layoutIdNewsListItemWitness);
    layoutIdToCodeMap.put(R.layout.recyclerview_item_poi, layoutIdRecyclerviewItemPoi);
  }

  /**
   * Returns the mappers of the three libraries this module's bindings depend on, as new instances
   * on each call; the list capacity of 3 matches the number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Layouts outside this module map to 0 and go straight to the final return null; for example
    // R.layout.item_gcdt maps to code 3 and reaches the item_gcdt case.
    int localizedLayoutId = layoutIdToCodeMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be local, so layouts from other modules
      // never throw for a missing tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A view inflated without a binding tag cannot be matched against any case, so it fails
        // here before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, the layout name with a "layout/" prefix and "_0"
      // suffix: a view tagged "layout/item_gcdt_0" under code 3 yields ItemGcdtBindingImpl, while
      // any other tag on that layout throws IllegalArgumentException naming the tag received. A
      // code with no case falls out of the switch to the return null below.
      switch(localizedLayoutId) {
        case  layoutIdFragmentMvpNewsList: {
          if("layout/fragment_mvp_news_list_0".equals(tag)) {
            return new FragmentMvpNewsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mvp_news_list is invalid. Received: " + tag);
        }
        case  layoutIdFragmentNewsCategory: {
          if("layout/fragment_news_category_0".equals(tag)) {
            return new FragmentNewsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_category is invalid. Received: " + tag);
        }
        case  layoutIdItemGcdt: {
          if("layout/item_gcdt_0".equals(tag)) {
            return new ItemGcdtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gcdt is invalid. Received: " + tag);
        }
        case  layoutIdItemLeaderEditor: {
          if("layout/item_leader_editor_0".equals(tag)) {
            return new ItemLeaderEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_leader_editor is invalid. Received: " + tag);
        }
        case  layoutIdItemReWen: {
          if("layout/item_re_wen_0".equals(tag)) {
            return new ItemReWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_re_wen is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemBigPicture: {
          if("layout/news_list_item_big_picture_0".equals(tag)) {
            return new NewsListItemBigPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_big_picture is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemCityView: {
          if("layout/news_list_item_city_view_0".equals(tag)) {
            return new NewsListItemCityViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_city_view is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemCommonBottomView: {
          if("layout/news_list_item_common_bottom_view_0".equals(tag)) {
            return new NewsListItemCommonBottomViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_common_bottom_view is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemLocalLeader: {
          if("layout/news_list_item_local_leader_0".equals(tag)) {
            return new NewsListItemLocalLeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_local_leader is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemNormal: {
          if("layout/news_list_item_normal_0".equals(tag)) {
            return new NewsListItemNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_normal is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemTitleLabel: {
          if("layout/news_list_item_title_label_0".equals(tag)) {
            return new NewsListItemTitleLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_title_label is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemTopHeadView: {
          if("layout/news_list_item_top_head_view_0".equals(tag)) {
            return new NewsListItemTopHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_top_head_view is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemTopicSquare: {
          if("layout/news_list_item_topic_square_0".equals(tag)) {
            return new NewsListItemTopicSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_topic_square is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemTuji: {
          if("layout/news_list_item_tuji_0".equals(tag)) {
            return new NewsListItemTujiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_tuji is invalid. Received: " + tag);
        }
        case  layoutIdNewsListItemWitness: {
          if("layout/news_list_item_witness_0".equals(tag)) {
            return new NewsListItemWitnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_list_item_witness is invalid. Received: " + tag);
        }
        case  layoutIdRecyclerviewItemPoi: {
          if("layout/recyclerview_item_poi_0".equals(tag)) {
            return new RecyclerviewItemPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recyclerview_item_poi is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. A null tag and an unknown tag both
   * give 0, the same value layoutIdToCodeMap yields for an absent layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutNameToIdMap.get(tag);
    // The Integer is unboxed only when non-null, so a missing key returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id; SparseArray.get returns null for any id outside 0
   * to 2.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.brIdToNameMap.get(localId);
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and for every layout of this
   * module, since no case builds a binding from several views. The only check made is that the
   * first view of a local layout carries a tag; if it has none, a RuntimeException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked first so that views[0] below never indexes an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToCodeMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for layouts from other modules and, when no exception was thrown, for local ones as
    // well.
    return null;
  }

  /**
   * Variable-id-to-name table for convertBrIdToString; the capacity of 4 exceeds the three entries
   * and only sizes the backing array.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brIdToNameMap = new SparseArray<String>(4);
    static {
      brIdToNameMap.put(0, "_all");
      brIdToNameMap.put(1, "commonBottomViewModel");
      brIdToNameMap.put(2, "viewModel");
    }
  }

  /**
   * Kept in its own holder class so the table is built by class initialization on the first
   * getLayoutId call, not when the mapper itself loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutNameToIdMap = new HashMap<String, Integer>(16);
    static {
      // The ids come from this module's R, as in layoutIdToCodeMap, so a round trip works.
      layoutNameToIdMap.put("layout/fragment_mvp_news_list_0", R.layout.fragment_mvp_news_list);
      layoutNameToIdMap.put("layout/fragment_news_category_0", R.layout.fragment_news_category);
      layoutNameToIdMap.put("layout/item_gcdt_0", R.layout.item_gcdt);
      layoutNameToIdMap.put("layout/item_leader_editor_0", R.layout.item_leader_editor);
      layoutNameToIdMap.put("layout/item_re_wen_0", R.layout.item_re_wen);
      layoutNameToIdMap.put("layout/news_list_item_big_picture_0", R.layout.news_list_item_big_picture);
      layoutNameToIdMap.put("layout/news_list_item_city_view_0", R.layout.news_list_item_city_view);
      layoutNameToIdMap.put("layout/news_list_item_common_bottom_view_0", R.layout.news_list_item_common_bottom_view);
      layoutNameToIdMap.put("layout/news_list_item_local_leader_0", R.layout.news_list_item_local_leader);
      layoutNameToIdMap.put("layout/news_list_item_normal_0", R.layout.news_list_item_normal);
      layoutNameToIdMap.put("layout/news_list_item_title_label_0", R.layout.news_list_item_title_label);
      layoutNameToIdMap.put("layout/news_list_item_top_head_view_0", R.layout.news_list_item_top_head_view);
      layoutNameToIdMap.put("layout/news_list_item_topic_square_0", R.layout.news_list_item_topic_square);
      layoutNameToIdMap.put("layout/news_list_item_tuji_0", R.layout.news_list_item_tuji);
      layoutNameToIdMap.put("layout/news_list_item_witness_0", R.layout.news_list_item_witness);
      layoutNameToIdMap.put("layout/recyclerview_item_poi_0", R.layout.recyclerview_item_poi);
    }
  }
}
