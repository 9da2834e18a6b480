package kotlinx.android.synthetic.main.dialog_witness_list_layout

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.R

// The views of R.layout.dialog_witness_list_layout, in the form the Kotlin Android Extensions plugin gives them.

val Fragment.mRecyclerView: RecyclerView
    get() = view!!.findViewById(R.id.mRecyclerView)!!

/**
 * Like every getter in this file, this throws when the fragment has no view yet or the layout
 * lacks the id.
 */
val Fragment.root_view: View
    get() = view!!.findViewById(R.id.root_view)!!

val Fragment.btn_close: View
    get() = view!!.findViewById(R.id.btn_close)!!

val Fragment.btn_pinglun: View
    get() = view!!.findViewById(R.id.btn_pinglun)!!
