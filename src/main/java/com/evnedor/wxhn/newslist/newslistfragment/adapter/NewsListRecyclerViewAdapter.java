package com.evnedor.wxhn.newslist.newslistfragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.router.BaseRouter;
import cn.com.elrotor.mobile.common.router.IntentUtil;

import com.evnedor.wxhn.newslist.BR;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.cityview.CityViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.leadereditor.LeaderEditorViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.poi.PoiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.topicsquare.TopicSquareViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.toppic.TopPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witness.WitnessViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list: one row per view model, each kind of view model shown by its binding layout (the view type is the
 * index of the view-model class below). A row is bound by setting the binding's viewModel variable. A tap on a row
 * whose view model has a router marks the news read (by its newsId) and opens it with IntentUtil.navigate. View
 * models of other classes get an empty row.
 */
public class NewsListRecyclerViewAdapter extends RecyclerView.Adapter<NewsListRecyclerViewAdapter.BindingViewHolder> {
    /** View type of a view model of no known class: an empty row. */
    public static final int VIEW_TYPE_UNKNOWN = -1;

    /**
     * The index is the view type, and LAYOUTS must list the matching layout at the same index. A
     * class added here needs its layout added there at the same position.
     */
    private static final Class<?>[] VIEW_MODEL_CLASSES = {
            NewsNormalViewModel.class,
            BigPictureViewModel.class,
            TujiViewModel.class,
            WitnessViewModel.class,
            TopicSquareViewModel.class,
            LocalLeaderItemViewModel.class,
            TitleLabelViewModel.class,
            TopPicViewModel.class,
            ReWenViewModel.class,
            CityViewModel.class,
            GcdtViewModel.class,
            LeaderEditorViewModel.class,
            PoiViewModel.class,
    };

    /** The binding layout of each class of VIEW_MODEL_CLASSES, at the same index. */
    private static final int[] LAYOUTS = {
            R.layout.news_list_item_normal,
            R.layout.news_list_item_big_picture,
            R.layout.news_list_item_tuji,
            R.layout.news_list_item_witness,
            R.layout.news_list_item_topic_square,
            R.layout.news_list_item_local_leader,
            R.layout.news_list_item_title_label,
            R.layout.news_list_item_top_head_view,
            R.layout.item_re_wen,
            R.layout.news_list_item_city_view,
            R.layout.item_gcdt,
            R.layout.item_leader_editor,
            R.layout.recyclerview_item_poi,
    };

    /**
     * Not final: setData puts a new list here in place of the caller's.
     */
    private List<BaseViewModel> data;
    private final int itemStyle;

    /** Shows list (kept, not copied: the caller may change it and notify the adapter). */
    public NewsListRecyclerViewAdapter(List<BaseViewModel> list) {
        this(list, 0);
    }

    /** Shows list, in the list look itemStyle (NewsListParams.itemStyle; 0 is the plain look). */
    public NewsListRecyclerViewAdapter(ArrayList<BaseViewModel> list, int itemStyle) {
        // The cast picks the private constructor; without it this call would name this constructor
        // again.
        this((List<BaseViewModel>) list, itemStyle);
    }

    private NewsListRecyclerViewAdapter(List<BaseViewModel> list, int itemStyle) {
        // A null list is replaced by an empty list the caller never sees, so later changes the
        // caller makes do not show.
        this.data = list != null ? list : new ArrayList<BaseViewModel>();
        this.itemStyle = itemStyle;
    }

    public int getItemStyle() {
        return itemStyle;
    }

    /** Number of view models shown. */
    public int getDataCount() {
        return data.size();
    }

    /** The view model at position (null outside the list). */
    public BaseViewModel getItemData(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows the view models of list (a copy of it; entries that are no BaseViewModel are left out). */
    public void setData(List<?> list) {
        ArrayList<BaseViewModel> copy = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof BaseViewModel) {
                    copy.add((BaseViewModel) item);
                }
            }
        }
        data = copy;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets VIEW_TYPE_UNKNOWN and so an empty row.
        BaseViewModel viewModel = data.get(position);
        return viewModel == null ? VIEW_TYPE_UNKNOWN : viewTypeOf(viewModel.getClass());
    }

    /** The view type of a view-model class: its own, or that of the nearest known superclass. */
    static int viewTypeOf(Class<?> viewModelClass) {
        // The class itself is looked up before its superclasses, so a listed subclass wins over
        // its listed superclass. An unlisted subclass of NewsNormalViewModel gets view type 0.
        for (Class<?> c = viewModelClass; c != null; c = c.getSuperclass()) {
            for (int i = 0; i < VIEW_MODEL_CLASSES.length; i++) {
                if (VIEW_MODEL_CLASSES[i] == c) {
                    return i;
                }
            }
        }
        return VIEW_TYPE_UNKNOWN;
    }

    /** The binding layout of a view-model class, 0 for none. */
    public static int layoutOf(Class<?> viewModelClass) {
        int viewType = viewTypeOf(viewModelClass);
        // 0 is never a valid layout id, so it can stand for none.
        return viewType == VIEW_TYPE_UNKNOWN ? 0 : LAYOUTS[viewType];
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        final BindingViewHolder holder;
        // VIEW_TYPE_UNKNOWN, or any type without a layout, gets the empty row.
        if (viewType >= 0 && viewType < LAYOUTS.length) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), LAYOUTS[viewType], parent, false);
            holder = new BindingViewHolder(binding.getRoot(), binding);
        } else {
            View empty = new View(context);
            // Height 0: the row keeps its position in the list but takes no space.
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            holder = new BindingViewHolder(empty, null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, since the holder may have been rebound to
                // another item since it was made. NO_POSITION, while the item is being removed or
                // laid out again, ignores the click.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(view, getItemData(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // Empty rows have no binding and nothing to bind.
        if (holder.binding != null) {
            holder.binding.setVariable(BR.viewModel, data.get(position));
            // The row is bound now rather than on the next frame, so a recycled row is measured
            // with its new data.
            holder.binding.executePendingBindings();
        }
    }

    /** Marks the news of viewModel read and opens it; nothing for a view model without a router. */
    protected void onItemClick(View view, BaseViewModel viewModel) {
        if (viewModel == null || viewModel.router == null) {
            return;
        }
        BaseRouter router = viewModel.router;
        // Without a newsId the news is not marked read, but it still opens.
        if (!TextUtils.isEmpty(router.newsId)) {
            SharedPreferencesTools.setNewsReadHistory(router.newsId);
        }
        IntentUtil.navigate(view.getContext(), router);
    }

    /** A row and its binding (null for the empty row of an unknown view model). */
    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingViewHolder(@NonNull View itemView, ViewDataBinding binding) {
            super(itemView);
            this.binding = binding;
        }
    }
}
