/*
 * Hosts the witness home screen from a data-binding layout: a tab strip and ViewPager of channel
 * pages, a banner, a search bar, an order toggle, a personal avatar and an upload button. init
 * sets up the listeners and asks the presenter to load data. The presenter then calls back through
 * the view methods: showTabs builds the channel pages, and showBanner, showEmpty or showLoadError
 * update the rest. The avatar is drawn during init and again on each LoginEvent received over the
 * RxBus that init binds last.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentWitnessHomeBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.search.WitnessSearchActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道首页界面
 * 包括频道标签栏、横幅区域和频道内容页
 */
public class WitnessHomeFragment extends BaseMvpFragment<WitnessHomePresenter> implements WitnessHomePresenter.IWitnessHomeView, View.OnClickListener {

    private WitnessChannelAdapter channelAdapter;
    FragmentWitnessHomeBinding binding;

    /**
     * 初始化顶部头像图片
     * 已登录时显示用户头像
     * 需要做圆形处理
     */
    private void loadAvatar() {
        //登陆用户的头像加载
        if (BaseApplication.sIsXinhunan) {
            binding.personalCenter.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.video_profile);
            options.error(R.mipmap.video_profile);
            // Placeholder and error share one image, and both the user photo and the default image
            // are cropped to a circle.
            options.transform(new CircleTransform(getContext()));
            if (SharedPreferencesTools.isLogin(getContext())) {
                String url = SharedPreferencesTools.getUserInfo(getActivity(), "photo");
                Glide.with(this).load(url).apply(options).into(binding.personalCenter);
            } else {
                Glide.with(this).load(R.mipmap.video_profile).apply(options).into(binding.personalCenter);
            }
        }
    }

    @Override
    public void setTitle(int title) {
        binding.titleText.setText(title);
    }

    @Override
    public View getDataBindingView(ViewGroup container) {
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.fragment_witness_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void init() {

        //适配器的创建
        channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), new ArrayList<>());

        //频道界面的装载
        binding.tabLayout.setCustomTabView(R.layout.item_witness_tab_layout, R.id.custom_tab_title);
        binding.tabLayout.setChangeTitleStyleEnable(true);
        binding.uploadButton.attachTo(binding.contentLayout);
        // Storage, audio and camera permissions are all requested before the upload screen opens.
        // If they are denied, the user stays on this screen.
        binding.uploadButton.setOnClickListener(v -> DexterExt.checkPermissions(mContext,
                DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                new DexterExt.OnPermissionListener() {
                    @Override
                    public void onGranted() {
                        ARouter.getInstance().build("/witness/upload_video").navigation();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // 权限被拒绝时不做处理
                    }
                }));
        binding.contentLayout.setScrollDetector(binding.uploadButton.getScrollDetector());

        // The error view's retry action asks the presenter to reload.
        initTips(binding.contentLayout, () -> presenter.reloadData());

        binding.orderId.setOnClickListener(this);
        binding.personalCenter.setOnClickListener(this);
        binding.searchBar.setOnClickListener(this);

        loadAvatar();

        presenter.loadData();

        bindRxBus();
    }

    @Override
    public void showEmpty() {
        binding.bannerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.order_id) {
            presenter.toggleOrder();
            CommonTools.setEnableDelay(view, 2000);
        } else if (view.getId() == R.id.personal_center) {
            Log.d("Witness:", "Personal avatar clicked.");
            ARouter.getInstance().build("/witness/personal_home_page")
                    .withString("title", "个人作品集")
                    .withBoolean("isShowPersonalLayout", true)
                    .navigation();
        } else if (view.getId() == R.id.search_bar) {
            startActivity(new Intent(getActivity(), WitnessSearchActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter after the base class has torn down the view.
        presenter.release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.pauseVideos();
    }

    @Override
    public void showTabs() {
        // With no tags, the previous adapter stays in place. Otherwise a new adapter replaces it
        // and the first tab is selected.
        if (presenter.getTags().size() > 0) {
            channelAdapter = new WitnessChannelAdapter(getChildFragmentManager(), presenter.getTags());
            binding.viewPager.setAdapter(channelAdapter);
            binding.tabLayout.setViewPager(binding.viewPager);
            binding.viewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean isUserDataBinding() {
        return true;
    }

    @Override
    protected WitnessHomePresenter createPresenter() {
        return new WitnessHomePresenter();
    }

    @Override
    protected int setContentView() {
        // The view comes from getDataBindingView, matching isUserDataBinding returning true, so no
        // layout id is given here.
        return 0;
    }

    @Override
    public void showLoadError(String msg) {
        // Shows the error only when no channel pages exist and, when sIsXinhunan is true, the
        // banner is also empty. With sIsXinhunan false and no tabs, the error shows even if the
        // banner has data. With sIsXinhunan true and three banner items, it does not show.
        if (channelAdapter.getCount() <= 0 && (!BaseApplication.sIsXinhunan || binding.bannerView.getData().size() <= 0)) {
            getTips().showError(true);
        }
    }

    @Override
    public void showBanner(BaseViewModel vm) {
        binding.bannerView.setData(vm);
        binding.bannerView.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Redraws the avatar so it follows the new login state without recreating the fragment.
        loadAvatar();
    }

}
