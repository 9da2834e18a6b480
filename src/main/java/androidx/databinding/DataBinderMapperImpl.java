package androidx.databinding;

/**
 * The app's merged mapper, in the form the data-binding compiler gives it: one module mapper per package that binds
 * layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * One module mapper per package that binds layouts; a package that adds layout bindings needs
   * its own addMapper line here.
   */
  DataBinderMapperImpl() {
    addMapper(new cn.com.elrotor.mobile.base.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.common.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.video.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.zhengwu.DataBinderMapperImpl());
    addMapper(new cn.com.elrotor.mobile.xhnmedia.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.newslist.DataBinderMapperImpl());
    addMapper(new com.evnedor.wxhn.activity.DataBinderMapperImpl());
  }
}
