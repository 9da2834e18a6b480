/*
 * Maps this module's layout resource ids to their data binding classes and back. A static table
 * turns each R.layout id into a small local code from 1 to 19. getDataBinder switches on that
 * code, checks that the root view's tag is the matching "layout/<name>_0" string, and only then
 * builds the binding. getLayoutId does the reverse lookup from a tag string to the layout id.
 * collectDependencies names two further mappers that the data binding library can consult for
 * layouts and ids this table does not cover.
 */
package cn.com.elrotor.mobile.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.databinding.ActionBarAvatarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarImageLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarNewspaperBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarSearchLayoutBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTextLogoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarTodaySignBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarVideoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActionBarWeatherBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ActivityWebPageBindingImpl;
import cn.com.elrotor.mobile.common.databinding.HeaderviewForFragmentBindingImpl;
import cn.com.elrotor.mobile.common.databinding.ListItemVideoBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UiVideoPlayerBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowToastBindingImpl;
import cn.com.elrotor.mobile.common.databinding.UsergrowTodaySignSuccessBindingImpl;
import cn.com.elrotor.mobile.common.databinding.XhnCloudHomepageActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.XhnCloudNewsActionBarBindingImpl;
import cn.com.elrotor.mobile.common.databinding.YtXhnCloudNewsActionBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Three lookups must stay in step for every layout: an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case
 * in getDataBinder whose tag string matches, and the same tag in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module". A code of 0 would make its layout
   * unreachable.
   */
  private static final int LAYOUT_ACTIONBAR = 1;

  private static final int LAYOUT_ACTIONBARAVATAR = 2;

  private static final int LAYOUT_ACTIONBARIMAGELOGO = 3;

  private static final int LAYOUT_ACTIONBARNEWSPAPER = 4;

  private static final int LAYOUT_ACTIONBARSEARCH = 5;

  private static final int LAYOUT_ACTIONBARSEARCHLAYOUT = 6;

  private static final int LAYOUT_ACTIONBARTEXTLOGO = 7;

  private static final int LAYOUT_ACTIONBARTODAYSIGN = 8;

  private static final int LAYOUT_ACTIONBARVIDEO = 9;

  private static final int LAYOUT_ACTIONBARWEATHER = 10;

  private static final int LAYOUT_ACTIVITYWEBPAGE = 11;

  private static final int LAYOUT_HEADERVIEWFORFRAGMENT = 12;

  private static final int LAYOUT_LISTITEMVIDEO = 13;

  private static final int LAYOUT_UIVIDEOPLAYER = 14;

  private static final int LAYOUT_USERGROWTOAST = 15;

  private static final int LAYOUT_USERGROWTODAYSIGNSUCCESS = 16;

  private static final int LAYOUT_XHNCLOUDHOMEPAGEACTIONBAR = 17;

  private static final int LAYOUT_XHNCLOUDNEWSACTIONBAR = 18;

  private static final int LAYOUT_YTXHNCLOUDNEWSACTIONBAR = 19;

  /**
   * Keys are R.layout ids and values are the local codes above. The initial capacity of 19 equals
   * the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // The codes are dense and distinct (1 to 19), so the switch in getDataBinder can branch on
    // them. A layout added here also needs its own case there and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar, LAYOUT_ACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_avatar, LAYOUT_ACTIONBARAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_image_logo, LAYOUT_ACTIONBARIMAGELOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_newspaper, LAYOUT_ACTIONBARNEWSPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_search, LAYOUT_ACTIONBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_search_layout, LAYOUT_ACTIONBARSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_text_logo, LAYOUT_ACTIONBARTEXTLOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_today_sign, LAYOUT_ACTIONBARTODAYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_video, LAYOUT_ACTIONBARVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.action_bar_weather, LAYOUT_ACTIONBARWEATHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_page, LAYOUT_ACTIVITYWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.headerview_for_fragment, LAYOUT_HEADERVIEWFORFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ui_video_player, LAYOUT_UIVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usergrow_toast, LAYOUT_USERGROWTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usergrow_today_sign_success, LAYOUT_USERGROWTODAYSIGNSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xhn_cloud_homepage_action_bar, LAYOUT_XHNCLOUDHOMEPAGEACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xhn_cloud_news_action_bar, LAYOUT_XHNCLOUDNEWSACTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yt_xhn_cloud_news_action_bar, LAYOUT_YTXHNCLOUDNEWSACTIONBAR);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call. Its capacity of 2 matches the two mappers added: the
    // library's base adapters mapper and the base module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The SparseArray has a single key, 0, mapped to "_all". Any other id gives null, because
    // SparseArray.get returns null for a missing key.
    return InnerBrLookup.brNames.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.action_bar gives code 1. Any id not in the table gives 0, which skips
    // the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required because it is what ties the view to the exact layout the binding
      // expects. A view whose tag is null fails with a RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with String.equals, so a tag that is not a String also reaches
      // the IllegalArgumentException. Example: code 1 with tag "layout/action_bar_0" returns an
      // ActionBarBindingImpl, while code 1 with tag "layout/action_bar_avatar_0" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIONBAR: {
          if ("layout/action_bar_0".equals(tag)) {
            return new ActionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARAVATAR: {
          if ("layout/action_bar_avatar_0".equals(tag)) {
            return new ActionBarAvatarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARIMAGELOGO: {
          if ("layout/action_bar_image_logo_0".equals(tag)) {
            return new ActionBarImageLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_image_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARNEWSPAPER: {
          if ("layout/action_bar_newspaper_0".equals(tag)) {
            return new ActionBarNewspaperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_newspaper is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSEARCH: {
          if ("layout/action_bar_search_0".equals(tag)) {
            return new ActionBarSearchBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARSEARCHLAYOUT: {
          if ("layout/action_bar_search_layout_0".equals(tag)) {
            return new ActionBarSearchLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARTEXTLOGO: {
          if ("layout/action_bar_text_logo_0".equals(tag)) {
            return new ActionBarTextLogoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_text_logo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARTODAYSIGN: {
          if ("layout/action_bar_today_sign_0".equals(tag)) {
            return new ActionBarTodaySignBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_today_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARVIDEO: {
          if ("layout/action_bar_video_0".equals(tag)) {
            return new ActionBarVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIONBARWEATHER: {
          if ("layout/action_bar_weather_0".equals(tag)) {
            return new ActionBarWeatherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for action_bar_weather is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAGE: {
          if ("layout/activity_web_page_0".equals(tag)) {
            return new ActivityWebPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWFORFRAGMENT: {
          if ("layout/headerview_for_fragment_0".equals(tag)) {
            return new HeaderviewForFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for headerview_for_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMVIDEO: {
          if ("layout/list_item_video_0".equals(tag)) {
            return new ListItemVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_UIVIDEOPLAYER: {
          if ("layout/ui_video_player_0".equals(tag)) {
            return new UiVideoPlayerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for ui_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROWTOAST: {
          if ("layout/usergrow_toast_0".equals(tag)) {
            return new UsergrowToastBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_USERGROWTODAYSIGNSUCCESS: {
          if ("layout/usergrow_today_sign_success_0".equals(tag)) {
            return new UsergrowTodaySignSuccessBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for usergrow_today_sign_success is invalid. Received: " + tag);
        }
        case  LAYOUT_XHNCLOUDHOMEPAGEACTIONBAR: {
          if ("layout/xhn_cloud_homepage_action_bar_0".equals(tag)) {
            return new XhnCloudHomepageActionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for xhn_cloud_homepage_action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_XHNCLOUDNEWSACTIONBAR: {
          if ("layout/xhn_cloud_news_action_bar_0".equals(tag)) {
            return new XhnCloudNewsActionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for xhn_cloud_news_action_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_YTXHNCLOUDNEWSACTIONBAR: {
          if ("layout/yt_xhn_cloud_news_action_bar_0".equals(tag)) {
            return new YtXhnCloudNewsActionBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for yt_xhn_cloud_news_action_bar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in this module's table. Every known code either
    // returns a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For a known layout with a non-null tag, control therefore falls
      // through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, because HashMap.get would otherwise look up a
    // null key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdsByTag.get(tag);
    // Unknown tags also give 0, the same "no layout" value as a null tag. Example:
    // "layout/list_item_video_0" returns R.layout.list_item_video.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder class, its map is built only when convertBrIdToString first reads brNames.
   * The Java language runs a class's static initializer on first access, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
    }
  }

  /**
   * The keys must be the exact tag strings that getDataBinder compares against. If one side
   * changes without the other, getLayoutId and getDataBinder disagree about which tag belongs to
   * which layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(19);

    static {
      layoutIdsByTag.put("layout/action_bar_0", R.layout.action_bar);
      layoutIdsByTag.put("layout/action_bar_avatar_0", R.layout.action_bar_avatar);
      layoutIdsByTag.put("layout/action_bar_image_logo_0", R.layout.action_bar_image_logo);
      layoutIdsByTag.put("layout/action_bar_newspaper_0", R.layout.action_bar_newspaper);
      layoutIdsByTag.put("layout/action_bar_search_0", R.layout.action_bar_search);
      layoutIdsByTag.put("layout/action_bar_search_layout_0", R.layout.action_bar_search_layout);
      layoutIdsByTag.put("layout/action_bar_text_logo_0", R.layout.action_bar_text_logo);
      layoutIdsByTag.put("layout/action_bar_today_sign_0", R.layout.action_bar_today_sign);
      layoutIdsByTag.put("layout/action_bar_video_0", R.layout.action_bar_video);
      layoutIdsByTag.put("layout/action_bar_weather_0", R.layout.action_bar_weather);
      layoutIdsByTag.put("layout/activity_web_page_0", R.layout.activity_web_page);
      layoutIdsByTag.put("layout/headerview_for_fragment_0", R.layout.headerview_for_fragment);
      layoutIdsByTag.put("layout/list_item_video_0", R.layout.list_item_video);
      layoutIdsByTag.put("layout/ui_video_player_0", R.layout.ui_video_player);
      layoutIdsByTag.put("layout/usergrow_toast_0", R.layout.usergrow_toast);
      layoutIdsByTag.put("layout/usergrow_today_sign_success_0", R.layout.usergrow_today_sign_success);
      layoutIdsByTag.put("layout/xhn_cloud_homepage_action_bar_0", R.layout.xhn_cloud_homepage_action_bar);
      layoutIdsByTag.put("layout/xhn_cloud_news_action_bar_0", R.layout.xhn_cloud_news_action_bar);
      layoutIdsByTag.put("layout/yt_xhn_cloud_news_action_bar_0", R.layout.yt_xhn_cloud_news_action_bar);
    }
  }
}
