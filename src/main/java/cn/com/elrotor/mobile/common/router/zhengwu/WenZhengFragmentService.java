package cn.com.elrotor.mobile.common.router.zhengwu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * <pre>
 *
 *               desc   : 建议问政相关界面Service
 *
 * </pre>
 */
public interface WenZhengFragmentService extends IProvider {

    /**
     * 创建我的投诉、我的建议页面
     *
     * @param context
     * @return
     */
    Fragment createFragment(Context context);

    /**
     * 获取列表界面class
     * @return
     */
    Class getListFragmentClass();

    /**
     * 获取详情界面class
     * @return
     */
    Class getDetailFragmentClass();
}
