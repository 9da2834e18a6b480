/*
 * Turns the news list into a push list: init disables pull-up load more, groups items under sticky
 * headers by each ReWenViewModel's headerTag, and loads more whenever the list cannot scroll
 * further down.
 */
package com.evnedor.wxhn.newslist.newslistfragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnedor.wxhn.newslist.newslistfragment.adapter.StickyItemDecoration;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;

public class PushListFragment extends NewsListFragment {

    @Override
    public void init() {
        binding.newsListSmartLayout.setEnableLoadMore(false);

        binding.newsListRecyclerview.addItemDecoration(new StickyItemDecoration(new StickyItemDecoration.OnTagListener() {
            @Override
            public String getTag(int position) {
                // Positions past the data, such as extra adapter rows, reuse the last item's tag.
                // Every item is cast to ReWenViewModel.
                if (position >= adapter.getDataCount()) {
                    return ((ReWenViewModel) adapter.getItemData(adapter.getDataCount() - 1)).headerTag;
                } else {
                    return ((ReWenViewModel) adapter.getItemData(position)).headerTag;
                }
            }

            @Override
            public boolean isFirstInGroup(int position) {
                if (position >= adapter.getDataCount()) {
                    return false;
                }

                // A position starts a group at 0 or where its tag differs from the previous one;
                // for tags A, A, B, positions 0 and 2 start groups.
                return position == 0 ||
                        !TextUtils.equals(((ReWenViewModel) adapter.getItemData(position)).headerTag,
                                ((ReWenViewModel) adapter.getItemData(position - 1)).headerTag);
            }
        }));

        binding.newsListRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Once the list can no longer scroll down, loadMore is called on every further
                // onScrolled callback.
                if (!recyclerView.canScrollVertically(1)) {
                    presenter.loadMore();
                }
            }
        });
    }
}
