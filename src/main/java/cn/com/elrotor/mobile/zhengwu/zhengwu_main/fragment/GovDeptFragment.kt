/*
 * Shows a three-column grid of departments that GovDeptModel loads, using filter values taken from
 * the fragment arguments. The same load is started from three places: the first setup in
 * initRecyclerView, pull-to-refresh, and the retry listener given to initTips. All three share
 * deptListCallBack, which fills the adapter, shows empty or error tips and stops the refresh
 * spinner. A tapped item is either handed back to the calling activity as a result, opened as a
 * web page through the router, or shown on a local description screen.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.GovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.GridDividerDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragmet_gov_dept_list.*

import org.jetbrains.anko.startActivity

/**
 * 部门列表
 */
class GovDeptFragment : BaseFragment() {

    private var type: String = ""
    private var title: String = ""
    private var parentId: String = ""
    private var level: String = ""
    /**
     * When true, taps return the chosen department instead of opening it, and the load sends "1"
     * rather than "0".
     */
    private var isBaoLiao: Boolean = false
    private lateinit var model: GovDeptModel
    /**
     * Assigned in initRecyclerView; the callback reads its row count to choose between keeping the
     * current rows and showing empty or error tips.
     */
    private lateinit var mAdapter: GovDeptListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated hierarchy is kept in contentView, so a recreated view reuses it rather than
        // inflating again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragmet_gov_dept_list, container, false)
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run first, because initViews and the first load use model and the argument
        // fields it assigns.
        initData()
        initViews()
    }

    private fun initData() {

        model = GovDeptModel()

        type = arguments?.getString("type").orEmpty()
        // The key is spelled "titile", so callers must pass that spelling; the value is only used
        // as an analytics parameter.
        title = arguments?.getString("titile").orEmpty()
        parentId = arguments?.getString("parentId").orEmpty()
        level = arguments?.getString("level").orEmpty()
        // Missing arguments or a missing key both give false.
        isBaoLiao = arguments?.getBoolean("isBaoLiao") ?: false

        // This retry path reloads with the same filters and also logs the gov_org_list event,
        // which pull-to-refresh does not.
        this.initTips(mRecyclerView, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                model.loadDeptList(type, parentId, level, if (isBaoLiao) "1" else "0", deptListCallBack)
                Monitor.instance().onEvent("gov_org_list"
                        , Monitor.getParamMap(
                        Pair("title", title),
                        Pair("gov_type", type))
                )
            }
        })
    }


    private fun initViews() {
        initRefresh()
        initRecyclerView()
    }

    private fun initRefresh() {
        // Only whole-list reloads are offered; there is no paging.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout?) {
                model.loadDeptList(type, parentId, level, if (isBaoLiao) "1" else "0", deptListCallBack)
            }
        })
    }


    private fun initRecyclerView() {
        mRecyclerView.setHasFixedSize(true)
        // Three departments per row; the decoration draws 1-unit dividers between grid cells. The
        // reused contentView keeps the one added the first time.
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 3)
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(GridDividerDecoration(1))
        }


        mAdapter = GovDeptListAdapter(R.layout.item_yongxing_dept_for_zhengwu, ArrayList())
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The adapter's data is typed Any, so each row is cast to DataListBean on tap.
                val item = adapter.data.get(position) as DeptListPackage.DataListBean

                // In picker mode the item goes back as the "dept" extra with RESULT_OK, and the
                // host must be a GovDeptActivity for the cast to hold.
                if (isBaoLiao) {
                    //如果是曝料回调的数据
                    val intent = Intent()
                    intent.putExtra("dept", item)
                    (mContext as GovDeptActivity).setResult(Activity.RESULT_OK, intent)
                    (mContext as GovDeptActivity).finish()
                    return
                }
                // A non-empty gov_index_url takes precedence over the local screen, and the web
                // page gets the department name as its title.
                if (!TextUtils.isEmpty(item.gov_index_url)) {
                    ARouter.getInstance()
                            .build("/social_sdk_library/web")
                            .withString("url", item.gov_index_url)
                            .withString("title", item.gov_name)
                            .withBoolean("isShowTitle", true)
                            .navigation()
                    return
                }
                //本地界面展示
                mContext.startActivity<GovDeptDescActivity>(
                        "gov_name" to item.gov_name,
                        "gov_pic" to item.gov_pic,
                        "gov_intro" to item.gov_intro
                )
                // The detail event is logged only on the local-screen path, under the key
                // "org_name " with its trailing space.
                Monitor.instance().onEvent("gov_org_detail"
                        , Monitor.getParamMap(
                        Pair("gov_id", item.gov_id),
                        Pair("org_name ", item.gov_name))
                )
            }

        })


        mRecyclerView.adapter = mAdapter
        // The first load starts only after the adapter is attached, so the callback has a list to
        // fill.
        model.loadDeptList(type, parentId, level, if (isBaoLiao) "1" else "0", deptListCallBack)
    }

    private val deptListCallBack = object : BaseCallbackInterface<Any> {
        override fun onSuccess(obj: Any) {
            //正常数据
            var dataScope = (obj as DeptListPackage).data
            var dataList = dataScope.data

            // A non-empty result replaces every row. An empty one keeps the old rows: a refresh
            // that returns 0 items after 12 were shown still shows those 12, and the empty tip
            // appears only if nothing was shown before.
            if (dataList.size > 0) {
                mAdapter.setNewData(dataList)
            } else {
                if (mAdapter.data.size <= 0)
                    showEmpty()
            }
        }

        override fun onFinish() {
            // The spinner is stopped only while a pull is in progress, and the loading tip is
            // hidden whether the load succeeded or failed.
            if(mSmartRefreshLayout!=null && mSmartRefreshLayout.isRefreshing()){
                mSmartRefreshLayout.finishRefresh()
            }
            hideLoading()
        }

        override fun onFailure(obj: Any) {
            //错误数据
            val error = obj as BaseBean
            // The first argument is true only when no rows are shown, for example after a failed
            // first load.
            showError(mAdapter.data.size <= 0, error.message)
        }

    }

}
