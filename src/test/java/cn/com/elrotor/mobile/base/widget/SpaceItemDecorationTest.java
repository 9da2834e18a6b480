/*
 * Robolectric tests of two widgets. SpaceItemDecoration gives the start space only to the first
 * item and the end space to every item, along the chosen orientation. Data binding for
 * easy_swipe_menu_layout yields the generated implementation and refuses a root tagged for another
 * layout.
 */
package cn.com.elrotor.mobile.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.databinding.EasySwipeMenuLayoutBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    @Test
    public void startSpaceOnlyBeforeTheFirstItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three plain views with nothing bound, enough to get a first and a second child.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // 10 is the space before the first item and 4 the space after each item.
        SpaceItemDecoration vertical = new SpaceItemDecoration(10, 4, SpaceItemDecoration.DECORATION_VERTICAL);
        list.addItemDecoration(vertical);
        activity.setContentView(list);
        // A fixed 100x400 measure and layout makes the list create its children, so getChildAt
        // returns views.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 400);

        Rect first = new Rect();
        Rect second = new Rect();
        vertical.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        vertical.getItemOffsets(second, list.getChildAt(1), list, new RecyclerView.State());
        // First item: top 10 and bottom 4. Second item: bottom 4 only.
        assertEquals(new Rect(0, 10, 0, 4), first);
        assertEquals(new Rect(0, 0, 0, 4), second);

        Rect horizontal = new Rect();
        new SpaceItemDecoration(10, 4, SpaceItemDecoration.DECORATION_HORIZONTAL)
                .getItemOffsets(horizontal, list.getChildAt(0), list, new RecyclerView.State());
        // Applied to the same first child, the horizontal decoration puts the spaces on the left
        // (10) and right (4) instead.
        assertEquals(new Rect(10, 0, 4, 0), horizontal);
    }

    @Test
    public void swipeMenuLayoutGetsItsBinding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.easy_swipe_menu_layout, null, false);
        assertTrue(binding instanceof EasySwipeMenuLayoutBindingImpl);
        // Once bound, the generated binding has cleared the layout tag from its root.
        assertEquals(null, binding.getRoot().getTag());
        try {
            // Plain inflation gives a root that is then tagged for another layout. The mapper must
            // throw IllegalArgumentException before the AssertionError line is reached.
            View wrong = LayoutInflater.from(activity).inflate(R.layout.easy_swipe_menu_layout, null);
            wrong.setTag("layout/other_0");
            new cn.com.elrotor.mobile.base.DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.easy_swipe_menu_layout);
            throw new AssertionError("a wrong root tag must be refused");
        } catch (IllegalArgumentException expected) {
        }
    }
}
