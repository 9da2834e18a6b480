/*
 * Pairs each comment operation with two Retrofit calls, one per backend, sharing the same answer
 * types so callers can switch between them. The comment API reads lists with GET and query maps
 * and puts the id in the URL path for the comment list and for deletion; every other call,
 * including all cloud ones, posts form-encoded fields. The list calls answer with comment or reply
 * packages, the rest with a plain BaseBean.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api;

import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Comments and replies of witness videos: the comment API (signed, "Xhn") and the cloud backend ("Cloud").
 */
public interface XhnapiWitnessDetailApiInterface {
    /**
     * {id} in the path is filled from id; the other parameters go in the query string.
     */
    @GET("comment/list/{id}")
    Observable<WitnessCommentPackage> getXhnCommentList(@Path("id") String id, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/commentList")
    Observable<WitnessCommentPackage> getCloudCommentList(@FieldMap Map<String, String> params);

    @GET("comment/replyList")
    Observable<WitnessReplyPackage> getXhnReplyList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/replyList")
    Observable<WitnessReplyPackage> getCloudReplyList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment/add")
    Observable<BaseBean> postXhnComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/addComment")
    Observable<BaseBean> postCloudComment(@FieldMap Map<String, String> params);

    /**
     * The comment id travels in the path, the rest as form fields.
     */
    @FormUrlEncoded
    @POST("comment/delete/{id}")
    Observable<BaseBean> deleteXhnComment(@Path("id") String id, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/delComment")
    Observable<BaseBean> deleteCloudComment(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("comment/reply")
    Observable<BaseBean> postXhnReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/addReply")
    Observable<BaseBean> postCloudReply(@FieldMap Map<String, String> params);

    /** Likes a comment (the model's addCommentZan; WitnessDetailApi has no call for it). */
    @FormUrlEncoded
    @POST("comment/zan")
    Observable<BaseBean> postXhnCommentZan(@FieldMap Map<String, String> params);

    /**
     * Cloud twin of the call above; addCommentZan fills id and cid the same way for both.
     */
    @FormUrlEncoded
    @POST("shortvideo/commentZan")
    Observable<BaseBean> postCloudCommentZan(@FieldMap Map<String, String> params);
}
