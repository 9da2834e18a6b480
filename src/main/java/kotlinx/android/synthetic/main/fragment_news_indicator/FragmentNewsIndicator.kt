/*
 * Extension properties that give a Fragment typed access to the views of
 * R.layout.fragment_news_indicator, with ids taken from this module's R. Each read calls
 * findViewById again; nothing is cached. The first !! throws a NullPointerException when the
 * fragment has no view, which is before onCreateView returns or after onDestroyView. The second !!
 * throws when the layout has no view with that id. A view whose class differs from the declared
 * type fails with a ClassCastException on the cast.
 */
package kotlinx.android.synthetic.main.fragment_news_indicator

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.widget.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.xhnnews.R

// The views of R.layout.fragment_news_indicator, in the form the Kotlin Android Extensions plugin gives them.

val Fragment.top_bar: View
    get() = view!!.findViewById(R.id.top_bar)!!

val Fragment.news_top_bar: ViewGroup
    get() = view!!.findViewById(R.id.news_top_bar)!!

val Fragment.iv_top_title: ImageView
    get() = view!!.findViewById(R.id.iv_top_title)!!

val Fragment.btnSubscribe: ImageView
    get() = view!!.findViewById(R.id.btnSubscribe)!!

val Fragment.btnSearch: ImageView
    get() = view!!.findViewById(R.id.btnSearch)!!

val Fragment.btnPaper: ImageView
    get() = view!!.findViewById(R.id.btnPaper)!!

val Fragment.btnPublish: View
    get() = view!!.findViewById(R.id.btnPublish)!!

val Fragment.iv_publish: ImageView
    get() = view!!.findViewById(R.id.iv_publish)!!

val Fragment.iv_publish_close: ImageView
    get() = view!!.findViewById(R.id.iv_publish_close)!!

val Fragment.iv_new_column_note: View
    get() = view!!.findViewById(R.id.iv_new_column_note)!!

val Fragment.mTabLayout: MySmartTabLayout
    get() = view!!.findViewById(R.id.mTabLayout)!!

val Fragment.dingyue_tablayout_shadow: ImageView
    get() = view!!.findViewById(R.id.dingyue_tablayout_shadow)!!

val Fragment.mViewPager: ViewPager
    get() = view!!.findViewById(R.id.mViewPager)!!

val Fragment.mHotspotView: ImageView
    get() = view!!.findViewById(R.id.mHotspotView)!!
