/*
 * Searches witness users by name and lists them in a vertical RecyclerView. A tap on the go button
 * trims the input and, if anything is left, asks WitnessApi for the first page of matches. The
 * answer replaces the shown list through WitnessUtil.toViewModels, with a toast when it is empty,
 * and a business error only toasts its message. The back button finishes the activity.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.databinding.ListItemWitnessSearchResultUserBinding;
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil;
import cn.com.elrotor.mobile.xhnmedia.witness.views.videoview.WitnessVideoViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The witness search: the users whose name holds the words typed.
 */
public class WitnessSearchActivity extends Activity {
    /**
     * Holds WitnessVideoViewModel cards built by WitnessUtil; the bind step casts them back.
     */
    private final List<BaseViewModel> users = new ArrayList<>();
    private final RecyclerView.Adapter<UserHolder> adapter = new RecyclerView.Adapter<UserHolder>() {
        @NonNull
        @Override
        public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new UserHolder(ListItemWitnessSearchResultUserBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UserHolder holder, int position) {
            holder.binding.setViewModel((WitnessVideoViewModel) users.get(position));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    };

    private static class UserHolder extends RecyclerView.ViewHolder {
        final ListItemWitnessSearchResultUserBinding binding;

        UserHolder(ListItemWitnessSearchResultUserBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_witness_search);
        RecyclerView results = findViewById(R.id.search_results);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(adapter);
        EditText input = findViewById(R.id.search_input);
        // Trimmed before the search, so spaces alone count as an empty word.
        findViewById(R.id.search_go).setOnClickListener(v -> search(input.getText().toString().trim()));
        findViewById(R.id.search_back).setOnClickListener(v -> finish());
    }

    private void search(String word) {
        // An empty word sends no request and leaves the previous results.
        if (word.isEmpty()) {
            return;
        }
        // Always page 1; the activity asks for no further pages, and no model is given to the
        // observer.
        WitnessApi.searchUsers(word, 1, new NetworkObserver<WitnessVideoListBean>(null) {
            @Override
            public void onData(WitnessVideoListBean data) {
                // Each answer replaces the list; a page with no data clears it and falls into the
                // empty toast below.
                users.clear();
                users.addAll(WitnessUtil.toViewModels(data));
                adapter.notifyDataSetChanged();
                if (users.isEmpty()) {
                    MyToast.show(WitnessSearchActivity.this, getString(R.string.witness_search_none));
                }
            }

            @Override
            public void onBizError(BaseBean baseBean) {
                // The earlier results stay on screen.
                MyToast.show(WitnessSearchActivity.this, baseBean.message);
            }
        });
    }
}
