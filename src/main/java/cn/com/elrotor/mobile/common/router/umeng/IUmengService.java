/*
 * Cross-module service that takes a Uri to open.
 */
package cn.com.elrotor.mobile.common.router.umeng;

import android.net.Uri;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IUmengService extends IProvider {
    void openUri(Uri uri);
}
