/*
 * Binds one top-level comment per row: avatar, name, text, relative time and a like count. The
 * like switcher's face and number depend on whether the comment id is stored locally as liked.
 * When the comment carries replies, a nested RecyclerView with WitnessReplyAdapter lists them, and
 * tapping a reply reports the parent id and the replier's name through ChildReplyListener. If
 * reply_num exceeds 2, a "more" row opens WitnessCommentListDialog in reply-list mode;
 * findActivity supplies the FragmentActivity whose fragment manager shows it. Clicks on the
 * comment and like buttons are registered as child clicks for the host to handle.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CircleTransform
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.DateUtil
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 功能描述：列表 子回复列表 的 适配器
 */

class WitnessCommentAdapter(
  layoutResId: Int,
  data: MutableList<WitnessCommentPackage.CommentDataBean>,
  private val witnessId: String,
  val childReplyListener: ChildReplyListener,
) : BaseQuickAdapter<WitnessCommentPackage.CommentDataBean, BaseViewHolder>(layoutResId, data) {

  /**
   * Runs on every bind of a recycled holder, so each if below sets the flipper child or visibility
   * on both branches; otherwise a row would keep the previous comment's state.
   */
  override fun convert(helper: BaseViewHolder, comment: WitnessCommentPackage.CommentDataBean) {
    CommonTools.loadUserHeadHasBorder(
      mContext,
      comment.avatar,
      helper.getView<View>(R.id.iv_head) as ImageView,
      R.mipmap.icon_user_head,
      R.mipmap.icon_user_head,
      Color.parseColor("#FF867D")
    )
    helper.setText(R.id.tv_username, comment.userName)
    helper.setText(R.id.tv_comment_content, comment.content)
    // addTime is a string parsed to Long before it is turned into time-ago text.
    helper.setText(R.id.tv_time, DateUtil.getTimeAgo(comment.addTime.toLong()))
    helper.setText(R.id.lv_Item_likes_count, comment.upvote)
    helper.addOnClickListener(R.id.btn_comment)
    helper.addOnClickListener(R.id.btn_zan)

    // Base for the displayed count: a comment liked on this device shows one more, e.g. upvote
    // "12" with a stored like shows the string for 13 on flipper child 1.
    val upvotes: Int = comment.upvote.toInt()

    // 判断是否是我赞过的评论
    if (SharedPreferencesTools.isCommentZan(mContext, comment.id)) {
      (helper.getView<View>(R.id.comment_like_vf) as ViewFlipper).displayedChild = 1
      helper.setText(R.id.lv_Item_likes_count, CommonTools.getCommentZanString(upvotes + 1))
    } else {
      (helper.getView<View>(R.id.comment_like_vf) as ViewFlipper).displayedChild = 0
      helper.setText(R.id.lv_Item_likes_count, CommonTools.getCommentZanString(upvotes))
    }
    if (comment.reply.isNotEmpty()) {
      helper.getView<View>(R.id.reply_content_ll).visibility = View.VISIBLE
      // A fresh list and adapter are built on each bind, so a recycled row never shows another
      // comment's replies.
      val mReplyRecyclerView = helper.getView<View>(R.id.mReplyRecyclerView) as RecyclerView
      val mReplyList: MutableList<WitnessCommentPackage.CommentDataBean> = ArrayList()
      val mReplyAdapter = WitnessReplyAdapter(R.layout.item_witness_reply, mReplyList)
      mReplyRecyclerView.setNestedScrollingEnabled(false) // 关闭 Recycler的嵌套滑动
      mReplyRecyclerView.layoutManager = LinearLayoutManager(mContext)
      mReplyRecyclerView.adapter = mReplyAdapter
      mReplyAdapter.setOnItemClickListener(object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?,
                       position: Int) {
          // position indexes comment.reply, the same list handed to setNewData below, so tapped
          // rows and reply entries line up.
          childReplyListener.onChildReply(comment.id, comment.reply[position].userName)
        }
      })
      mReplyAdapter.setNewData(comment.reply)
      // reply_num is the total reply count, while only the replies in comment.reply are listed
      // inline; e.g. 5 shows the more row and 2 hides it.
      if (comment.reply_num.toInt() > 2) {
        helper.getView<View>(R.id.reply_more_ll).visibility = View.VISIBLE
        (helper.getView<View>(R.id.reply_more_tv) as TextView).text = "查看更多回复"
        helper.getView<View>(R.id.reply_more_ll).setOnClickListener(object : View.OnClickListener {
          override fun onClick(view: View?) { // 弹出回复二级评论弹窗
            val dialog = WitnessCommentListDialog()
            val bundle = Bundle()
            bundle.putString("commentId", comment.id)
            bundle.putString("witnessId", witnessId)
            bundle.putBoolean("isReplyList", true)
            dialog.arguments = bundle
            // The dialog gets the comment id, the witness id and isReplyList=true so that it loads
            // this comment's replies.
            dialog.show((findActivity(mContext) as FragmentActivity).supportFragmentManager, "commentDialog")
          }
        })
      } else {
        helper.getView<View>(R.id.reply_more_ll).visibility = View.GONE
      }
    } else {
      helper.getView<View>(R.id.reply_content_ll).visibility = View.GONE
    }
  }



  /**
   * Walks ContextWrapper.baseContext links until it finds an Activity; returns null for a null
   * context or for a context that is neither an Activity nor a wrapper.
   */
  private fun findActivity(context: Context?): Activity? {
    if (context != null) {
      return if (context is Activity) {
        context
      } else if (context is ContextWrapper) {
        findActivity(context.baseContext)
      } else {
        null
      }
    }
    return null
  }

  /**
   * Implemented by the host to start a reply under parentId addressed to name.
   */
  interface ChildReplyListener {
    fun onChildReply(parentId: String,name: String)
  }

  /**
   * Renders one reply row with name, content and a circular avatar, and hides the divider under
   * the last row.
   */
  class WitnessReplyAdapter(
    layoutResId: Int,
    data: MutableList<WitnessCommentPackage.CommentDataBean>,
  ) : BaseQuickAdapter<WitnessCommentPackage.CommentDataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(
      helper: BaseViewHolder,
      reply: WitnessCommentPackage.CommentDataBean,
    ) {
      helper.setText(R.id.tv_username, reply.userName)
      helper.setText(R.id.tv_content, reply.content)
      // Only the last reply matches, e.g. the third of three at layoutPosition 2.
      if (helper.layoutPosition == mData.size - 1) {
        helper.getView<View>(R.id.line_view).visibility = View.GONE
      }
      CommonTools.loadImage(mContext,
          reply.avatar,
          helper.getView<View>(R.id.iv_head) as ImageView,
          R.mipmap.icon_user_head,
          R.mipmap.icon_user_head,
          CircleTransform(mContext))
    }
  }
}
