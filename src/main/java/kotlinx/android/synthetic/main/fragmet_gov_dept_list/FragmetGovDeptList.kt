package kotlinx.android.synthetic.main.fragmet_gov_dept_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.zhengwu.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// The views of R.layout.fragmet_gov_dept_list, in the form the Kotlin Android Extensions plugin gives them.

val Fragment.mRecyclerView: RecyclerView
    get() = view!!.findViewById(R.id.mRecyclerView)!!

/**
 * Throws when the fragment has no view or the layout lacks the id.
 */
val Fragment.mSmartRefreshLayout: SmartRefreshLayout
    get() = view!!.findViewById(R.id.mSmartRefreshLayout)!!
