/*
 * A bottom-anchored dialog pages through either the comments on one witness item or the replies
 * under one comment, depending on the "isReplyList" argument, and lets the user post a comment or
 * reply and like entries. onViewCreated wires the buttons, reads the arguments, builds the adapter
 * and loads page 1. loadPage sends the request to WitnessDetailModel, and one of two list
 * callbacks fills the adapter, moves the shared page counter and turns load-more off once a page
 * returns fewer than 10 items. Posting goes through a WitnessCommentDialog whose ICommentCallback
 * calls the model, then reloads from page 1 and posts a WitnessAddCommentEvent on RxBus. replyId
 * is shared state: row taps and showCommentInput write it, and addReplyCallBack reads it when the
 * reply is sent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseDialogFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.rxbus.RxBus
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.base.util.ICommentCallback
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.WitnessAddCommentEvent
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailModel
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.WitnessCommentAdapter
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage.CommentDataBean
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.dialog_witness_list_layout.*

@SuppressLint("ValidFragment")
class WitnessCommentListDialog : BaseDialogFragment(), View.OnClickListener {
    private lateinit var originalView: View
    // Set once from the arguments. It picks the reply or comment endpoint, the dark colours,
    // whether the original-comment header shows, and which input dialog the plain comment button
    // opens.
    private var isReplyList: Boolean = false
    private lateinit var model: WitnessDetailModel
    // 1-based number of the page last requested. Load-more raises it before the request, and a
    // failed load-more lowers it again so the next scroll asks for the same page. Refresh and a
    // successful post reset it to 1.
    private var page: Int = 1
    private var witnessId: String = ""
    private var commentId: String = ""
    // Target id for the next reply. Row taps, the adapter's child reply listener and, in reply
    // mode, showCommentInput write it; only addReplyCallBack reads it.
    private var replyId: String = ""
    private lateinit var adapter: WitnessCommentAdapter
    // The original comment sent with each reply page. It stays null in comment mode and until the
    // first reply page succeeds.
    private var selectedComment: CommentDataBean? = null


    // The input dialog opened most recently. Each post callback's onFinish dismisses it.
    private var commentDialog: WitnessCommentDialog? = null

    // The comment button passes an empty target. In comment mode that opens a top-level comment;
    // in reply mode it opens a reply to the original comment.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_close -> this.dismiss()
            R.id.btn_pinglun -> {
                showCommentInput("")
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the frameless style takes effect.
        setStyle(STYLE_NO_FRAME, R.style.WitnessDialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before content is set, so it is done here rather
        // than later. contentView is kept because initArguments looks up the header view through
        // it.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        contentView = inflater.inflate(R.layout.dialog_witness_list_layout, container)
        return contentView
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The window only exists and has its final size once the dialog is started. It is
        // stretched to full width, wraps its height and sits at the bottom of the screen.
        val params = window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        dialog?.window!!.attributes = params
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters. initArguments fills isReplyList and the ids, which initRecycler and
        // loadPage read. initRecycler creates the adapter that the list callbacks use.
        bindClickListeners()
        initArguments()
        initRecycler()
        loadPage(page, true)
    }

    private fun initArguments() {
        model = WitnessDetailModel()
        // Needs an arguments Bundle, and `!!` throws without one. A missing "witnessId" or
        // "commentId" becomes an empty string.
        isReplyList = arguments!!.getBoolean("isReplyList")
        witnessId = arguments!!.getString("witnessId", "");
        commentId = arguments!!.getString("commentId", "");
        // Refresh goes back to page 1 without the loading overlay. Tapping the no-data view opens
        // the comment input.
        initTips(mRecyclerView, object : DefaultTipsHelper.RefreshListener {
            override fun callRefresh() {
                page = 1
                loadPage(page, false)
            }
        }, object : DefaultTipsHelper.NoDataListener {
            override fun noDataOnClick() {
                showCommentInput("")
            }
        })

        if (isReplyList) {
            root_view.setBackgroundColor(Color.parseColor("#252525"))
            mRecyclerView.setBackgroundColor(Color.parseColor("#2E2A27"))

            // originalView is assigned only in reply mode. bindOriginalComment uses it and is
            // called only from replyCallBack.
            originalView = this.contentView!!.findViewById(R.id.original_view)
            originalView.visibility = View.VISIBLE
        }
    }

    private fun bindOriginalComment() {
        // Fills the header from selectedComment. addTime and upvote must be non-null numeric
        // strings or the `!!` and toLong/toInt calls throw.
        selectedComment?.run {
            val commentItemAvatar: ImageView = originalView.findViewById(R.id.iv_head)
            CommonTools.loadUserHeadHasBorder(mContext, avatar, commentItemAvatar, R.mipmap.icon_user_head, R.mipmap.icon_user_head, Color.parseColor("#FF867D"))
            val tv_username = originalView.findViewById<TextView>(R.id.tv_username)
            tv_username.text = userName

            val tv_commentContent = originalView.findViewById<TextView>(R.id.tv_comment_content)
            tv_commentContent.text = content

            val tv_time = originalView.findViewById<TextView>(R.id.tv_time)
            tv_time.text = DateUtil.getTimeAgo(selectedComment!!.addTime!!.toLong())

            val tv_likes = originalView.findViewById<TextView>(R.id.lv_Item_likes_count)
            tv_likes.text = selectedComment!!.upvote

            val cl_sideorcomment = originalView.findViewById<View>(R.id.btn_comment)
            //回复
            cl_sideorcomment.setOnClickListener {
                // Passes the original author's name. In reply mode, showCommentInput then points
                // replyId at the original comment.
                showCommentInput(selectedComment!!.userName!!)
            }
            //赞
            val cl_like = originalView.findViewById<View>(R.id.btn_zan)
            cl_like.setOnClickListener {
                // The clicked view goes to AddZanCallBack so the like count and icon can be
                // updated in place.
                model.addCommentZan(witnessId, selectedComment!!.id!!, AddZanCallBack(selectedComment!!, it))
            }
            //已点赞
            if (SharedPreferencesTools.isCommentZan(mContext, selectedComment!!.id)) {
                // The like state comes from SharedPreferences, not from the server.
                val vf = originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)
                vf.displayedChild = 1
                val tv_likes = originalView.findViewById<TextView>(R.id.lv_Item_likes_count)
                // Liked locally: flipper child 1 and one added to the count. For example, upvote
                // "7" is shown through getCommentZanString(8). The text set a few lines above is
                // overwritten in both branches.
                tv_likes.text = CommonTools.getCommentZanString(selectedComment!!.upvote!!.toInt() + 1)
            } else {
                val vf = originalView.findViewById<ViewFlipper>(R.id.comment_like_vf)
                vf.displayedChild = 0
                val tv_likes = originalView.findViewById<TextView>(R.id.lv_Item_likes_count)
                // Not liked: flipper child 0 and the server count unchanged, e.g.
                // getCommentZanString(7).
                tv_likes.text = CommonTools.getCommentZanString(selectedComment!!.upvote!!.toInt())
            }
        }

    }

    private fun initRecycler() {
        // The adapter starts empty. Its child reply listener returns a reply id and user name,
        // which become replyId and the input hint.
        adapter = WitnessCommentAdapter(R.layout.item_witness_comment, arrayListOf(), witnessId, object : WitnessCommentAdapter.ChildReplyListener {
            override fun onChildReply(replyIdStr: String, username: String) {
                replyId = replyIdStr
                showCommentInput(username)
            }
        })

        mRecyclerView.isNestedScrollingEnabled = false
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The field is raised before the request. commentCallBack and replyCallBack lower
                // it again if the request fails.
                page++
                loadPage(page, false)
            }
        }, mRecyclerView)

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The tapped row's item is read straight from the adapter's data at that position.
                val comment = adapter.data[position] as CommentDataBean
                when (view?.id) {
                    R.id.btn_comment -> {
                        //回复
                        replyId = comment.id!!
                        // The row id set just above survives only in comment mode. In reply mode,
                        // showCommentInput overwrites replyId.
                        showCommentInput(comment.userName!!)
                    }
                    R.id.btn_zan -> {
                        replyId = comment.id!!
                        // The row's like view is looked up so AddZanCallBack can update that row
                        // without rebinding it.
                        val cl_like: View = this@WitnessCommentListDialog.adapter.getViewByPosition(position, R.id.btn_zan)
                        //点赞
                        model.addCommentZan(witnessId, comment.id!!, AddZanCallBack(comment, cl_like))

                    }
                }
            }
        })
        mRecyclerView.adapter = adapter
    }

    // Comment-mode results. Both callbacks read the page field, which load-more has already
    // raised.
    private val commentCallBack = object : BaseCallbackInterface<WitnessCommentPackage> {
        override fun onFailure(cacheAndError: WitnessCommentPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            // The error view replaces the list only when nothing is loaded yet. A failed later
            // page keeps the rows and rolls back: if page 3 fails, page returns to 2 and the next
            // scroll requests 3 again.
            showError(adapter.data.size <= 0, cacheAndError.message)
            if (page > 1) {
                page--
                adapter.loadMoreFail()
            }
        }

        override fun onSuccess(data: WitnessCommentPackage) {
            val list = data.data!!.list!!.data
            // A page of 10 is taken as full. If page 1 returns 6 items, they replace the data and
            // load-more stops. If a later page returns 6, they are appended, "no more" is toasted
            // and load-more stops.
            if (list.size > 0) {
                when {
                    page <= 1 -> {
                        adapter.setNewData(list)
                        if (list.size < 10) {
                            adapter.setEnableLoadMore(false)
                        }
                    }
                    else -> {
                        adapter.addData(list)
                        if (list.size < 10) {
                            MyToast.show(mContext, "没有更多了！")
                            adapter.setEnableLoadMore(false)
                        }
                    }
                }
            } else {
                // An empty page shows the no-comment image when the adapter is empty, otherwise a
                // toast. Either way load-more stops.
                if (adapter.data.size <= 0) {
                    /** 显示无 评论*/
                    showEmpty(R.mipmap.no_comment)
                } else
                    when {
                        page <= 1 -> MyToast.show(mContext, "没有数据！")
                        else -> MyToast.show(mContext, "没有更多了！")
                    }
                adapter.setEnableLoadMore(false)
            }

        }

        override fun onFinish() {
            // The load-more spinner is completed only while a load-more is in progress. The
            // loading overlay from showLoading is then hidden.
            if (adapter.isLoading) {
                adapter.loadMoreComplete()
            }
            hideLoading()
        }
    }

    // Reply-mode results. Paging matches commentCallBack, but each page also carries the original
    // comment.
    private val replyCallBack = object : BaseCallbackInterface<WitnessReplyPackage> {
        override fun onFailure(cacheAndError: WitnessReplyPackage) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
            showError(adapter.data.size <= 0, cacheAndError.message)
            if (page > 1) {
                page--
                adapter.loadMoreFail()
            }
        }

        override fun onSuccess(data: WitnessReplyPackage) {
            val list = data.data!!.data
            // Replaced and rebound on every page, load-more pages included. `data.data!!` throws
            // if the response has no data.
            selectedComment = data.data!!.origial
            if (selectedComment != null) {
                bindOriginalComment()
            }
            if (list.size > 0) {
                when {
                    page <= 1 -> {
                        adapter.setNewData(list)
                        if (list.size < 10) {
                            adapter.setEnableLoadMore(false)
                        }
                    }
                    else -> {
                        adapter.addData(list)
                        if (list.size < 10) {
                            MyToast.show(mContext, "没有更多了！")
                            adapter.setEnableLoadMore(false)
                        }
                    }
                }
            } else {
                if (adapter.data.size <= 0) {
                    /** 显示无 评论*/
                    showEmpty(R.mipmap.no_comment)
                } else
                    when {
                        page <= 1 -> MyToast.show(mContext, "没有数据！")
                        else -> MyToast.show(mContext, "没有更多了！")
                    }
                adapter.setEnableLoadMore(false)
            }

        }

        override fun onFinish() {
            if (adapter.isLoading) {
                adapter.loadMoreComplete()
            }
            hideLoading()
        }
    }

    // Used only for top-level comments in comment mode.
    private val addCommentCallBack: ICommentCallback = object : ICommentCallback {
        override fun dismiss() {
        }

        override fun addComment(commentContent: String) {
            // The comment is sent for witnessId. When the request finishes the input dialog
            // closes.
            model.addComment(witnessId, commentContent, object : BaseCallbackInterface<BaseBean> {
                override fun onFinish() {
                    commentDialog?.dismiss()
                }

                override fun onSuccess(value: BaseBean) {
                    // On success the list reloads from page 1 with the overlay. The RxBus event
                    // tells subscribers that witnessId gained a comment.
                    page = 1
                    loadPage(page, true)
                    showToast(value.message)
                    RxBus.getDefault().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFailure(cacheAndError: BaseBean) {
                    showToast(cacheAndError.message)
                }

            })


        }
    }
    // Used for every reply, in either mode.
    private val addReplyCallBack: ICommentCallback = object : ICommentCallback {
        override fun dismiss() {

        }

        override fun addComment(commentContent: String) {

            // Reads replyId as it stands when the user sends, not as it stood when the dialog
            // opened.
            model.addReply(witnessId, replyId, commentContent, object : BaseCallbackInterface<BaseBean> {
                override fun onFinish() {
                    commentDialog?.dismiss()
                }

                override fun onSuccess(value: BaseBean) {
                    page = 1
                    loadPage(page, true)
                    showToast(value.message)
                    RxBus.getDefault().post(WitnessAddCommentEvent(witnessId))
                }

                override fun onFailure(cacheAndError: BaseBean) {
                    showToast(cacheAndError.message)
                }

            })


        }
    }

    // Does nothing beyond the login prompt when the user is logged out. In reply mode without a
    // name, the hint is the original author's name, or null if no reply page has loaded yet. In
    // comment mode a name means a row reply through addReplyCallBack; no name means a plain
    // comment.
    private fun showCommentInput(toUser: String) {
        if (isLoggedIn(mContext)) {
            commentDialog = if (isReplyList) {
                // In a reply list every new reply is sent against the original comment (commentId
                // until its reply page has come), so any replyId set earlier from a row tap is
                // replaced here before the input dialog opens.
                replyId = selectedComment?.id ?: commentId
                if (toUser.isNotEmpty()) {
                    WitnessCommentDialog.newInstanceWithHint(addReplyCallBack, "回复 $toUser：")
                } else {
                    WitnessCommentDialog.newInstanceWithHint(addReplyCallBack, selectedComment?.let { "回复 ${it.userName}：" })
                }
            } else {
                if (toUser.isNotEmpty()) {
                    WitnessCommentDialog.newInstanceWithHint(addReplyCallBack, "回复 $toUser：")
                } else {
                    WitnessCommentDialog.newInstance(addCommentCallBack)
                }
            }
            // The dialog is shown under a fixed tag through this fragment's fragmentManager.
            commentDialog?.show(fragmentManager!!, "witness_comment_dialog")
        }
    }

    private fun bindClickListeners() {
        btn_close.setOnClickListener(this)
        btn_pinglun.setOnClickListener(this)
    }


    // The parameter shadows the page field. Reply mode asks for replies under commentId; comment
    // mode asks for comments on witnessId.
    private fun loadPage(page: Int, isShowloading: Boolean) {
        showLoading(isShowloading)
        if (isReplyList) {
            model.getReplyList(commentId, page, replyCallBack)
        } else {
            model.getCommentList(witnessId, page, commentCallBack)
        }
    }

    // When logged out, toasts and routes to "/user/login" through ARouter, then returns false so
    // no input dialog opens.
    private fun isLoggedIn(context: Context): Boolean {
        if (SharedPreferencesTools.isLogin(context)) {
            return true
        } else {
            MyToast.show(context, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()
            return false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Keeps the liked comment and the view to update, so one class serves both the header and list
    // rows.
    private class AddZanCallBack(private val comment: CommentDataBean, private val view: View) : BaseCallbackInterface<BaseBean> {
        override fun onFinish() {
        }

        override fun onSuccess(value: BaseBean) {
            // Records the like locally; bindOriginalComment later reads it. The shown count is
            // upvote + 1 as a plain number, e.g. "7" becomes "8", without getCommentZanString.
            SharedPreferencesTools.setCommentZan(BaseApplication.INSTANCE, comment.id)
            updateZanView((comment.upvote!!.toInt() + 1).toString(), view)
        }

        override fun onFailure(cacheAndError: BaseBean) {
            MyToast.show(BaseApplication.INSTANCE, cacheAndError.message)
        }

        private fun updateZanView(data: String?, cl_like: View?) {
            // Skipped when the text is empty or there is no view. Otherwise it sets the count and
            // flips to child 1, the liked state.
            if (!TextUtils.isEmpty(data) && cl_like != null) {
                val tv_likes = cl_like.findViewById<TextView>(R.id.lv_Item_likes_count)
                tv_likes.text = data
                val vf = cl_like.findViewById<ViewFlipper>(R.id.comment_like_vf)
                vf.displayedChild = 1
            }

        }
    }


}
