/*
 * Shows one witness channel as a vertical list of video cards, with the presenter created from the
 * classId argument and started in init. The presenter reports back through the view methods:
 * showItems for a filled list, showContent once paging is done, and the empty and error variants,
 * each of which stops the refresh layout's indicators. Likes go straight to WitnessApi and update
 * the card's view model on success, and an order change event from the RxBus triggers a refresh.
 * The presenter is released with the view.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessVideoBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One witness channel's videos (WitnessListPresenter): cards that are pulled down to refresh and up for the next page,
 * tapped on the like to like; the list loads again when the order changes.
 */
public class WitnessListFragment extends BaseMvpFragment<WitnessListPresenter> implements WitnessListPresenter.IWitnessListView {
    private SmartRefreshLayout refreshLayout;
    private final List<BaseViewModel> items = new ArrayList<>();
    /**
     * Reads items directly, so the list changes only together with a notify call, as in showItems.
     */
    private final RecyclerView.Adapter<CardHolder> adapter = new RecyclerView.Adapter<CardHolder>() {
        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CardHolder(ListItemWitnessVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            // Every item is cast to WitnessVideoViewModel; another BaseViewModel here throws
            // ClassCastException.
            WitnessVideoViewModel viewModel = (WitnessVideoViewModel) items.get(position);
            holder.binding.setViewModel(viewModel);
            // Set on every bind so a recycled holder likes the model it now shows, not the one it
            // was made for.
            holder.binding.likeLayout.setOnClickListener(v -> like(viewModel));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private static class CardHolder extends RecyclerView.ViewHolder {
        final ListItemWitnessVideoBinding binding;

        CardHolder(ListItemWitnessVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public static WitnessListFragment newInstance(String classId) {
        WitnessListFragment fragment = new WitnessListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("classId", classId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected WitnessListPresenter createPresenter() {
        // Reads the classId that newInstance stored in the arguments.
        return new WitnessListPresenter(getArguments().getString("classId"));
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_witness_list;
    }

    @Override
    public void init() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.witness_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.witness_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> {
            // Refreshing turns load more back on, which showContent turns off at the end of the
            // list.
            refreshLayout.setEnableLoadMore(true);
            presenter.refresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> presenter.loadMore());
        initTips(refreshLayout, () -> presenter.refresh());
        // Loading shows before the first request; showItems hides it again.
        showLoading(true);
        bindRxBus();
        presenter.start();
    }

    private void like(WitnessVideoViewModel viewModel) {
        WitnessApi.likeVideo(viewModel.witness.id, new NetworkObserver<BaseBean>(null) {
            @Override
            public void onData(BaseBean data) {
                // Only the local model changes; the list is not reloaded.
                viewModel.like();
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                showToast(baseBean.message);
            }
        });
    }

    @Subscribe
    public void onOrderChanged(WitnessOrderRefreshEvent event) {
        presenter.refresh();
    }

    @Override
    public void showItems(List<BaseViewModel> list) {
        // The presenter may pass back this very list; clearing it first would then empty both, so
        // the copy is skipped and only the notify runs.
        if (list != items) {
            items.clear();
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        hideLoading();
        hideEmpty();
        hideError();
        refreshLayout.finishRefresh();
        // Both indicators finish, since either a refresh or a page load can lead here.
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void showContent() {
        // the page brought nothing new: the list is complete
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        super.showEmpty();
    }

    @Override
    public void showEmptyError(String message) {
        refreshLayout.finishRefresh();
        // Shows the full error view, while showRefreshError only toasts and keeps the list.
        showError(true, message);
    }

    @Override
    public void showRefreshError(String message) {
        refreshLayout.finishRefresh();
        MyToast.show(getContext(), message);
    }

    @Override
    public void showLoadMoreError(String message) {
        // false reports the page load as failed; the items already shown stay.
        refreshLayout.finishLoadMore(false);
        MyToast.show(getContext(), message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }
}
