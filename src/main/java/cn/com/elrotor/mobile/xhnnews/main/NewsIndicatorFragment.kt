/*
 * Hosts the news home screen: a tab strip and ViewPager of the user's subscribed columns, with
 * buttons for search, subscription management, publishing and the newspaper. init wires the
 * buttons and helpers and pushes the selected city and district into ChangeCityColumnLiveData. It
 * then installs an empty adapter and requests the columns; the request callback rebuilds the
 * adapter through setupAdapter and sets dataLoaded. The city dialog check runs only once both
 * locationReady (set by LocationSuccessEvent) and dataLoaded are true, so whichever arrives second
 * triggers it. RxBus events jump to columns, rebuild after reordering, toggle the new-column note
 * and reload the huodong hotspot, while currentIndex keeps the selected page across adapter
 * rebuilds.
 */
package cn.com.elrotor.mobile.xhnnews.main

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.model.NoRefreshCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.rxbus.Subscribe
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.common.beans.Huodong
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.rxbusevent.AiRefreshButtonUpdateEvent
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.rxbusevent.DisNewColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpXiangWenEvent
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.common.rxbusevent.ShowNewColumnEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueActivity
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel
import cn.com.elrotor.mobile.xhnnews.dingyue.NewsIndicatorAdapter
import cn.com.elrotor.mobile.xhnnews.main.widget.BaseNewsIndicatorFragment
import cn.com.elrotor.mobile.xhnnews.main.widget.CityDingyueDialog
import cn.com.elrotor.mobile.xhnnews.main.widget.HotpotManager
import cn.com.elrotor.mobile.xhnnews.main.widget.PublishManager
import cn.com.elrotor.mobile.xhnnews.newspaper.NewsPaperActivity

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.fragment_news_indicator.*

import org.jetbrains.anko.startActivity
import org.json.JSONException

class NewsIndicatorFragment : BaseNewsIndicatorFragment<NewsPresenter>(), NewsContract.View, CityDingyueDialog.CityDingyueInterface, View.OnClickListener {
    private lateinit var mAdapter: NewsIndicatorAdapter
    private lateinit var mPublishManager: PublishManager
    private lateinit var mHotpotManager: HotpotManager
    /**
     * Set only by onLocationSuccess and never reset here; it is one of the two gates on
     * checkLocationCity.
     */
    private var locationReady: Boolean = false//是否定位成功
    /**
     * Set only by onDataLoaded, which runs after a successful or no-refresh column load, not after
     * a failure.
     */
    private var dataLoaded: Boolean = false//是否数据已加载完成
    private lateinit var cityDingyueDialog: CityDingyueDialog//城市定位弹窗
    /**
     * Updated in onPageSelected; setupAdapter uses it to restore the selected page after replacing
     * the adapter.
     */
    private var currentIndex: Int = 0//当前index

    /**
     * initViews must run before initViewPager, because initViewPager calls presenter.loadHuodong
     * and the presenter is created in initViews.
     */
    override fun init() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(
            activity,
            top_bar
        )
        btnSubscribe.setOnClickListener(this)
        btnSearch.setOnClickListener(this)
        btnPublish.setOnClickListener(this)
        btnPaper.setOnClickListener(this)
        iv_new_column_note.setOnClickListener(this)

        initViews()
        updateCityColumnLiveData()
        initViewPager()
        bindThemes()
        bindRxBus()
    }

    /**
     * 订阅栏目列表
     * */
    private var mDingyueListModel = DingyueListModel()
    /**
     * The list returned by requestColumns is shown at once; the callback below later replaces it
     * with the visible columns. setupAdapter ignores an empty list, so the initial empty adapter
     * stays until one of them has data.
     */
    private fun loadDingyueList() {
        setupAdapter(mDingyueListModel.requestColumns(mContext, mBaseCallbackInterface))
    }

    /**
     * Every branch checks isAdded, since the response can arrive after the fragment is detached
     * and mContext or the views may no longer be usable.
     */
    private val mBaseCallbackInterface: NoRefreshCallbackInterface<BaseBean> =
        object : NoRefreshCallbackInterface<BaseBean> {
            // No-refresh is handled exactly like success: the locally stored visible columns are
            // rebound and the location check is allowed to run.
            override fun onNoRefresh() {
                if (isAdded) {
                    setupAdapter ( DingyueListModel.getVisibleColumns(mContext))
                    onDataLoaded()
                }
            }

            override fun onSuccess(data: BaseBean) {
                if (isAdded) {
                    setupAdapter ( DingyueListModel.getVisibleColumns(mContext))
                    onDataLoaded()
                }
            }

            // Fallback order: if nothing is shown yet, the stored visible columns are used. Only
            // when there are none is the blocking error shown; otherwise the error is
            // non-blocking. Example: empty adapter and 5 stored columns gives those 5 and no
            // error. Empty adapter and a null list counts as 0, so showError(true, …) runs. This
            // path never calls onDataLoaded, so the city dialog check stays blocked.
            override fun onFailure(cacheAndError: BaseBean) {
                if (isAdded){
                    MyToast.show(activity, cacheAndError.message as String)
                    if (mAdapter.data.size <= 0) {
                        if ((DingyueListModel.getVisibleColumns(mContext)?.size ?: 0) > 0){
                            setupAdapter ( DingyueListModel.getVisibleColumns(mContext))
                        }else{
                            showError(true, cacheAndError.message as String)
                        }
                    } else {
                        showError(false, cacheAndError.message as String)
                    }
                }
            }

            override fun onFinish() {
                hideLoading()
                // In big-screen mode the pager jumps to index 3 (the fourth column) once any
                // columns are loaded, while the view is there.
                if (view != null && SharedPreferencesTools.getXhnBigScreenModeEnable()
                    && mAdapter.data.size > 0
                ) {
                    mViewPager.setCurrentItem(3)
                }

                if(view!=null) {
                    // Subscribing is disabled while there are no columns to manage. The null check
                    // guards against the synthetic views being gone after the view is destroyed.
                    btnSubscribe.setEnabled(!mAdapter.data.isEmpty())
                }
            }
        }

    /**
     * The tips view's refresh action re-requests the column list through the same callback as the
     * first load.
     */
    private fun initViews() {
        initTips(mViewPager, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                loadDingyueList()
            }
        });
        presenter = NewsPresenter(context,this)
        mHotpotManager = HotpotManager(mContext, mHotspotView)
        mPublishManager = PublishManager(mContext, btnPublish)
        cityDingyueDialog = CityDingyueDialog(mContext, 3, this)
    }

    private fun initViewPager() {
        mAdapter = NewsIndicatorAdapter(context, childFragmentManager, ArrayList(), arguments?.getString("title"))
        mTabLayout.setCustomTabView(R.layout.custom_tab_layout, R.id.custom_tab_title);
        mTabLayout.setChangeTitleStyleEnable(true)
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Logcat.I("onPageScrolled:$position---$positionOffset---$positionOffsetPixels")
            }

            // position indexes mAdapter.data, so the adapter in use must match the pager's pages.
            override fun onPageSelected(position: Int) {
                Logcat.I("onPageSelected:$position---")
                currentIndex = position
                //打开其他tab的时候，重置AI问答按钮
                if (!WelcomeInstance.getInstance(mContext)
                        .isRobot(mAdapter.data.get(position).classid.toString())
                ) {
                    RxBus.getDefault().post(AiRefreshButtonUpdateEvent(false, false))
                }

                // Each selection raises the retained-page limit by one and never lowers it.
                // Example: a limit of 1 becomes 4 after three selections, so visited pages stay
                // alive.
                mViewPager.offscreenPageLimit = mViewPager.offscreenPageLimit + 1
                // The newly selected page is told it is visible; onHiddenChanged below uses the
                // same flag for the current page.
                mAdapter.getPage(position).userVisibleHint = true

                Monitor.instance().onEvent(
                    "news_list",
                    Monitor.getParamMap(Pair("title", mAdapter.data.get(position).title), Pair("class_id", mAdapter.data.get(position).classid.toString()))
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
                Logcat.I("onPageScrollStateChanged:$state---")
            }
        });
        loadDingyueList()
        presenter.loadHuodong()
    }

    /**
     * 更新当前选中的城市和区
     */
    private fun updateCityColumnLiveData() {
        // The located district (element 4 of the location address) is used only when the selected
        // city equals the located city (element 0); any other selected city gets an empty
        // district.
        var district = if (SharedPreferencesTools.getLocalCurSelectCity(mContext) == SharedPreferencesTools.getLocationAddress(mContext)[0]) {
            SharedPreferencesTools.getLocationAddress(mContext)[4]
        } else {
            ""
        }
        ChangeCityColumnLiveData.getInstance().setCityAndDistrict(
            SharedPreferencesTools.getLocalCurSelectCity(mContext), district
        )
    }

    private fun bindThemes() {
        ThemeManager.getInstance().observeTopBg(mContext as LifecycleOwner, news_top_bar)
        ThemeManager.getInstance().observeHeadNameImage(mContext as LifecycleOwner, iv_top_title)
        ThemeManager.getInstance().observeSearchIcon(mContext as LifecycleOwner, btnSearch)
        ThemeManager.getInstance().observePlusIcon(mContext as LifecycleOwner, btnSubscribe)
        ThemeManager.getInstance().observeShadowIndicator(mContext as LifecycleOwner, dingyue_tablayout_shadow)
        ThemeManager.getInstance().observeNewspaperIcon(mContext as LifecycleOwner, btnPaper)
        ThemeManager.getInstance().observePublishIcon(mContext as LifecycleOwner, iv_publish)
        ThemeManager.getInstance().observePublishCloseIcon(mContext as LifecycleOwner, iv_publish_close)
    }

    /**
     * Updates the LiveData only when the selected city is the located city and its district
     * changed, so observers are not notified needlessly. It then tries the dialog check, which
     * still waits for dataLoaded.
     */
    private fun onLocationSuccess() {
        locationReady = true

        //当前选择的城市就是定位城市且区县有变化时，更新城市栏目数据
        if (SharedPreferencesTools.getLocalCurSelectCity(activity!!) == SharedPreferencesTools.getLocationAddress(mContext)[0]) {
            if (ChangeCityColumnLiveData.getInstance().value!!.district != SharedPreferencesTools.getLocationAddress(
                    activity!!
                )[4]
            ) {
                ChangeCityColumnLiveData.getInstance().setCityAndDistrict(
                    SharedPreferencesTools.getLocalCurSelectCity(activity!!), SharedPreferencesTools.getLocationAddress(
                        activity!!
                    )[4]
                )
            }
        }

        checkLocationCity()
    }

    /**
     * Decision for a located city that has a column: if the column's flag is not 1, the subscribe
     * dialog is shown. It is skipped when the column has noLogin 1 and either there are at most 3
     * columns or column 3 already has that title. It is also skipped when the city is the ignored
     * one. Example: noLogin 1, 5 columns, column 3 titled with the city gives no subscribe dialog.
     * Without a subscribe dialog, a located city that differs from the selected city and is not
     * ignored gets the switch-city dialog with a null column.
     */
    private fun checkLocationCity() {
        mContext?.let {
            //定位成功并且栏目成功加载完成，才开始检查定位弹窗
            if (locationReady && dataLoaded) {
                val city = SharedPreferencesTools.getLocationAddress(it)[0]
                if (TextUtils.isEmpty(city)) {
                    return
                }

                //根据当前位置查找栏目
                var locateColumn = DingyueListModel.getColumnByTitle(it, city)
                if (locateColumn == null) {
                    return
                }

                //是否展示定位城市订阅弹窗
                var showDingyue = false
                if (locateColumn.flag!=1) {
                    //如果定位城市是虚拟订阅(noLogin = 1)的，则需要判断它是不是已经是第四个栏目
                    if (!(locateColumn.noLogin == 1 && (mAdapter.data.size <= 3 || mAdapter.data.get(3).title == city))) {
                        showDingyue = true;
                    }
                    //如果该城市已被忽略则不显示
                    if (SharedPreferencesTools.getIgnoreCity(it) == city) {
                        showDingyue = false
                    }
                    if (showDingyue) {
                        // The last argument (animation) is true only for columns without noLogin
                        // 1.
                        showCityDingyueDialog(city, locateColumn, true, locateColumn.noLogin != 1)
                    }
                }
                if (!showDingyue) {
                    if (SharedPreferencesTools.getLocalCurSelectCity(activity!!) != city
                        &&(SharedPreferencesTools.getIgnoreCity(activity!!) != city)
                    ) {
                        //弹出切换城市的dialog
                        showCityDingyueDialog(city, null, false, false)
                    }
                }
            }
        }
    }

    /**
     * After 100 ms on a Handler bound to the calling thread's looper, selects the first column
     * whose classid equals the fixed constant. It does nothing if none matches.
     */
    @Subscribe
    fun onJumpXiangWenEvent(event: JumpXiangWenEvent) {
        Handler().postDelayed({
            if (mAdapter.data.size > 0) {
                for (i in mAdapter.data.indices) {
                    if (mAdapter.data.get(i).classid == 2638) {
                        mViewPager?.setCurrentItem(i, false);
                        break
                    }
                }
            }
        }, 100)
    }

    @Subscribe
    fun onJumpColumnEvent(event: JumpColumnEvent) {
        // Delayed by the same 100 ms; scrollToColumn treats class id 0 as no target.
        Handler().postDelayed({ scrollToColumn(event.classId) }, 100)
    }

    @Subscribe
    fun onDingyueChangeEvent(event: DingyueChangeEvent) {
        //栏目顺序可能发生改变，需要刷新adapter
        setupAdapter(DingyueListModel.getVisibleColumns(mContext))
        Handler().postDelayed({ scrollToColumn(event.status) }, 100)
    }


    @Subscribe
    fun onShowNewColumnEvent(event: ShowNewColumnEvent) {
        // Safe calls because the synthetic view is null once the fragment's view is gone.
        iv_new_column_note?.visibility = View.VISIBLE
    }

    @Subscribe
    fun onDisNewColumnEvent(event: DisNewColumnEvent) {
        iv_new_column_note?.visibility = View.GONE
    }

    @Subscribe
    fun onLocationSuccessEvent(event: LocationSuccessEvent) {
        onLocationSuccess()
    }

    @Subscribe
    @Throws(JSONException::class)
    fun onHuodongEvent(event: HuodongEvent) {
        presenter?.loadHuodong()
    }

    /**
     * Public so the load callback can call it; it sets the second gate and rechecks the city
     * dialog.
     */
    fun onDataLoaded() {
        dataLoaded = true
        checkLocationCity()
    }

    override fun showHotpot(huodong: Huodong) {
        mHotpotManager.showHuodong(huodong)
    }

    /**
     * Returns the pager to the first column.
     */
    override fun updateIndicator() {
        mViewPager.setCurrentItem(0)
    }

    /**
     * An empty list leaves the current adapter untouched. Otherwise a new adapter is built and
     * bound each time, and the tab layout and theme observer are re-attached to it.
     */
    private fun setupAdapter(list: ArrayList<Dingyue_list>) {
        if (list.size > 0) {
            mAdapter = NewsIndicatorAdapter(context, childFragmentManager, list, arguments?.getString("title"))
            mViewPager.adapter = mAdapter
            mTabLayout.setViewPager(mViewPager)
            ThemeManager.getInstance()
                .observeTabLayout(mContext as LifecycleOwner, mTabLayout, mAdapter, mViewPager)

            if (currentIndex < mAdapter.data.size && currentIndex >= 0) {
                Monitor.instance().onEvent(
                    "news_list",
                    Monitor.getParamMap(Pair("title", mAdapter.data.get(currentIndex).title), Pair("class_id", mAdapter.data.get(currentIndex).classid.toString()))
                )
            }

            // Keeps the previous selection where possible. Example: currentIndex 7 with a new list
            // of 5 selects page 4. Selecting a different page makes ViewPager call onPageSelected,
            // which updates currentIndex.
            if (currentIndex > mAdapter.data.size - 1) {
                mViewPager?.setCurrentItem(mAdapter.data.size - 1, false)
            } else if (currentIndex != mViewPager.currentItem) {
                mViewPager?.setCurrentItem(currentIndex, false)
            }
        }
    }

    /**
     * Every clicked view goes through CommonTools.setEnableDelay after its action, whichever
     * branch ran.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_top_no_network -> mContext.startActivity<NoNetworkActivity>()
            R.id.tv_reload -> loadDingyueList()
            R.id.btnSearch -> {
                ARouter.getInstance().build("/xhnsearch/search").navigation()
                Monitor.instance().onEvent("homepage_search")
            }
            // The new-column note and the subscribe button share one action; opening the
            // subscription screen also hides the note.
            R.id.iv_new_column_note,
            R.id.btnSubscribe -> {
                mContext.startActivity<DingyueActivity>()
                (mContext as Activity).overridePendingTransition(
                    R.anim.slide_in_top,
                    R.anim.scale_out
                )
                iv_new_column_note?.visibility = View.GONE
                Monitor.instance().onEvent("homepage_channel_subscription")
            }
            R.id.btnPaper ->
                mContext.startActivity<NewsPaperActivity>()
            R.id.btnPublish ->
                mPublishManager.show(contentView)
        }

        CommonTools.setEnableDelay(v)
    }

    /**
     * Only the first column with a matching classid is selected; no match, an empty list or class
     * id 0 leaves the page unchanged.
     */
    private fun scrollToColumn(classid: Int) {
        if (mAdapter.data.size > 0 && classid != 0) {
            for (i in mAdapter.data.indices) {
                if (mAdapter.data.get(i).classid == classid) {
                    mViewPager?.setCurrentItem(i, false);
                    break
                }
            }
        }
    }

    override fun setContentView(): Int {
        return R.layout.fragment_news_indicator
    }

    /**
     * Acts only when there are more than 3 columns, so index 3 exists. A non-location city column
     * first loses any same-titled entry, so it is not listed twice. A location column is marked
     * noLogin 1 and inserted without removal. Example: [a,b,c,d,e] with e as a non-location column
     * becomes [a,b,c,e,d]. The new order is then saved.
     */
    override fun updateCityColumn(cityColumn: Dingyue_list, isLocation: Boolean) {
        if (mAdapter.data.size > 3) {
            if (!isLocation) {
                for (i in mAdapter.data.indices) {
                    if (mAdapter.data.get(i).title == cityColumn.title) {
                        mAdapter.data.removeAt(i)
                        break
                    }
                }
            }else{
                //是定位栏目，设置为虚拟订阅
                cityColumn.noLogin = 1
            }
            //把cityColumn放到位置4的位置
            mAdapter.data.add(3, cityColumn)
            mAdapter.notifyDataSetChanged()
            //保存栏目排序
            DingyueListModel.saveColumnOrder(mContext, mAdapter.data, null)
        }
    }

    private fun showCityDingyueDialog(city: String, locateColumn: Dingyue_list?, isLocate: Boolean,isAnimation:Boolean): Unit {
        // An empty city or an already visible dialog skips the call, so repeated checks do not
        // overwrite the dialog's data while it is shown.
        if (!TextUtils.isEmpty(city) && !cityDingyueDialog.isShowing) {
            cityDingyueDialog.setData(city, locateColumn, isLocate,isAnimation)
            cityDingyueDialog.show()
        }
    }

    private fun dismissCityDialog(): Unit {
        if (cityDingyueDialog.isShowing) {
            cityDingyueDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the city dialog if it is still showing when the fragment is destroyed.
        dismissCityDialog()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logcat.D("NewsIndicatorFragment", "onHiddenChanged-------$this---------$hidden")
        super.onHiddenChanged(hidden)
        // Forwards the fragment's hidden state to the current page's visibility hint, matching
        // what onPageSelected sets for newly selected pages.
        if (mAdapter.getPage( mViewPager.currentItem) != null) {
            mAdapter.getPage( mViewPager.currentItem).userVisibleHint = !hidden
        }
    }
}
