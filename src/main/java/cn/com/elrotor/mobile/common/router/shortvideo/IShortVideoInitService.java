package cn.com.elrotor.mobile.common.router.shortvideo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The short-video module's set-up, found through the router at /tcvideo/shortvideoinit (init(Context) comes from
 * IProvider).
 */
public interface IShortVideoInitService extends IProvider {
}
