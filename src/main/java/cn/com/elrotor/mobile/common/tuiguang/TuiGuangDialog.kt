/*
 * Shows the popup for a copied promotion code: the inviter's name, the code, a close button and a
 * confirm button. The one-argument constructor inflates the layout and sizes the window from
 * dimension resources. bindData then fills the views, and it turns the confirm button on or off
 * depending on whether the user has already been promoted.
 */
package cn.com.elrotor.mobile.common.tuiguang

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes

import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.R

/**
 * 复制文案后弹窗，提示是否领取邀请码，跳转邀请码收取页
 */
class TuiGuangDialog(context: Context, @StyleRes themeResId: Int) : Dialog(context, themeResId) {

    /**
     * bindData looks up views from this layout, so the dialog must be built through this
     * constructor; the two-argument constructor sets no content view.
     */
    constructor(context: Context) : this(context, R.style.base_dialog) {
        val contentView = View.inflate(context, R.layout.item_tuiguang_dialog, null)
        setContentView(contentView)
        val dialogWindow = window
        dialogWindow?.setLayout(
            context.resources.getDimensionPixelOffset(R.dimen.dialog_tuiguang_width),
            context.resources.getDimensionPixelOffset(R.dimen.dialog_tuiguang_height)
        )
        // Cancelable, so the back key or an outside tap can dismiss the dialog as well as the
        // close button.
        setCancelable(true)
    }

    fun bindData(code: String, data: TuiGuangBean, listener: View.OnClickListener?) {
        findViewById<TextView>(R.id.tv_name).text = "你好我叫" + data.data.userName
        findViewById<TextView>(R.id.tv_yaoqing).text = "邀请您使用"
        findViewById<TextView>(R.id.tv_code).text = code
        // Each bind sets the close handler again, which dismisses the dialog and passes the
        // clicked view to CommonTools.setEnableDelay.
        findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            dismiss()
            CommonTools.setEnableDelay(it)
        }
        // Not yet promoted: the button is enabled with the normal image and the caller's listener.
        // Otherwise it is disabled with the gray image, and no listener is attached in this call.
        if (!data.data.isHasPromoted) {
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = true
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg)
            findViewById<ImageView>(R.id.btn_confirm).setOnClickListener(listener)
        }else{
            findViewById<ImageView>(R.id.btn_confirm).isEnabled = false
            findViewById<ImageView>(R.id.btn_confirm).setImageResource(R.mipmap.tuiguang_btn_bg_gray)
        }
    }
}
