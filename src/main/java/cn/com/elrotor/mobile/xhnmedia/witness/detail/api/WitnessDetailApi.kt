/*
 * Builds and sends the witness detail requests: liking, marking status, listing comments and
 * replies, posting, deleting and replying. Each call starts from a shared parameter map, adds its
 * own keys and obtains a service for the interface. It then hands the call to
 * BaseNetworkApi.applySchedulers with the caller's observer, which is the only way results come
 * back. Most calls branch on BaseApplication.sIsXinhunan: true uses signed XhnapiApi params, and
 * false uses ApixhncloudApi params. Key names for the same value differ between the two branches,
 * so each branch's keys must be kept as they are.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage
import io.reactivex.Observer

/**
 * Holds only companion functions and no state, so callers invoke them as
 * WitnessDetailApi.likeWitness(...) and so on.
 */
class WitnessDetailApi {
  companion object {
    /**
     * Always goes through CgiApi regardless of sIsXinhunan, and returns nothing; the outcome
     * reaches the caller only through zanResponseObserver.
     */
    fun likeWitness(id: String, zanResponseObserver: Observer<BaseBean>) {

      // 请的是cgi，使用cgi的公共参数
      val requestParams: MutableMap<String, String> = CgiApi.getCommonParams()

      // action selects the cgi operation and id names the witness being liked.
      requestParams["action"] = "set_mujizhe_zan"
      requestParams["id"] = id

      val service =
        CgiApi.createCgiService(WitnessDetailApiInterface::class.java)
      service.zanWitness(requestParams)
          .compose(BaseNetworkApi.applySchedulers(zanResponseObserver))
    }

    /**
     * Always uses the cloud backend and WitnessDetailApiInterface, sending a fixed status of "1"
     * together with the device id from Tools.getDeviceId.
     */
    fun markWitnessStatus(id: String, observer: Observer<BaseBean>) {

      val requestParams: MutableMap<String, String> = ApixhncloudApi.getParams()

      requestParams["id"] = id
      requestParams["status"] = "1"
      requestParams["device_number"] = Tools.getDeviceId()

      val service =
          ApixhncloudApi.createCloudService(WitnessDetailApiInterface::class.java)
      service.updateWitnessStatus(requestParams)
          .compose(BaseNetworkApi.applySchedulers(observer))
    }

    /**
     * page goes out as a decimal string, e.g. 3 becomes "3". In the Xhnapi branch the witness id
     * is a separate argument to getXhnCommentList; in the cloud branch it is the "id" parameter.
     */
    fun getWitnessComments(id: String, page: Int, observer: Observer<WitnessCommentPackage>) {
        if (BaseApplication.sIsXinhunan) {
            // The tag passed to buildSignedParams varies by call: "comment" for listing and
            // deleting, and "mujizhe" for posting and replying.
            val requestParams = XhnapiApi.buildSignedParams("comment")
            requestParams["page"] = page.toString()
            requestParams["type"] = "7"

            val service =
                    XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface::class.java)
            service.getXhnCommentList(id, requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        } else {
            val requestParams = ApixhncloudApi.getParams()

            requestParams["id"] = id
            requestParams["page"] = page.toString()

            val service =
                    ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface::class.java)
            service.getCloudCommentList(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }

    /**
     * 获取二级评论列表
     */
    fun getCommentReplies(id: String, page: Int, observer: Observer<WitnessReplyPackage>) {
        // The same comment id is sent as "id" to Xhnapi but as "cid" to the cloud backend.
        if (BaseApplication.sIsXinhunan) {
            val requestParams = XhnapiApi.buildSignedParams("comment")
            requestParams["id"] = id
            requestParams["page"] = page.toString()

            val service =
                    XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface::class.java)
            service.getXhnReplyList(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        } else {
            val requestParams = ApixhncloudApi.getParams()
            requestParams["cid"] = id
            requestParams["page"] = page.toString()

            val service =
                    ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface::class.java)
            service.getCloudReplyList(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }

    /**
     * 提交一级评论
     */
    fun submitComment(id: String, content: String, observer: Observer<BaseBean>) {
        // A top-level post carries no cid, unlike replyToComment. The type value is "7" on Xhnapi
        // and "8" on the cloud backend, the same pair replyToComment uses.
        if (BaseApplication.sIsXinhunan) {
            val requestParams = XhnapiApi.buildSignedParams("mujizhe")
            requestParams["id"] = id
            requestParams["content"] = content
            requestParams["type"] = "7"

            val service =
                    XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface::class.java)
            service.postXhnComment(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        } else {
            val requestParams = ApixhncloudApi.getParams()
            requestParams["id"] = id
            requestParams["content"] = content
            requestParams["type"] = "8"

            val service =
                    ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface::class.java)
            service.postCloudComment(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }

    /**
     * id names the witness and commentID names the comment to remove. Xhnapi takes id as a
     * separate argument with cid in the params, while the cloud backend gets both in the params.
     */
    fun deleteComment(id: String, commentID: String, observer: Observer<BaseBean>) {
        if (BaseApplication.sIsXinhunan) {
            val requestParams = XhnapiApi.buildSignedParams("comment")
            requestParams["cid"] = commentID

            val service =
                    XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface::class.java)
            service.deleteXhnComment(id, requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        } else {
            val requestParams = ApixhncloudApi.getParams()
            requestParams["id"] = id
            requestParams["cid"] = commentID

            val service =
                    ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface::class.java)
            service.deleteCloudComment(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }

    /**
     * 回复 评论
     */
    fun replyToComment(id: String, cId: String, content: String, observer: Observer<BaseBean>) {
        // Differs from submitComment only by the added cid, which names the comment being
        // answered, and by the service method called.
        if (BaseApplication.sIsXinhunan) {
            val requestParams = XhnapiApi.buildSignedParams("mujizhe")
            requestParams["id"] = id
            requestParams["cid"] = cId
            requestParams["content"] = content
            requestParams["type"] = "7"

            val service =
                    XhnapiApi.createXhnapiService(XhnapiWitnessDetailApiInterface::class.java)
            service.postXhnReply(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        } else {
            val requestParams = ApixhncloudApi.getParams()
            requestParams["id"] = id
            requestParams["cid"] = cId
            requestParams["content"] = content
            requestParams["type"] = "8"

            val service =
                    ApixhncloudApi.createCloudService(XhnapiWitnessDetailApiInterface::class.java)
            service.postCloudReply(requestParams)
                    .compose(BaseNetworkApi.applySchedulers(observer))
        }
    }
  }
}
