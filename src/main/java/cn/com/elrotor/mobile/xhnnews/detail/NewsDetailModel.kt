/*
 * Fetches news detail, detail text, support and leader info through NewsDetailApi and reports each
 * result to a BaseCallbackInterface, always calling onFinish after onSuccess or onFailure. A
 * successful detail fetch runs saveNewsDetail, which writes the News_detail row and then
 * reconciles each child list (tuji, images, related news, comments) against the rows already
 * stored for the same news ID. The getters further down read those cached rows back from the
 * database. BaseApplication.sIsXinhunan decides which fields saveNewsDetail copies and where the
 * related, comment and adimg lists are read from.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Comment
import cn.com.elrotor.mobile.common.db.tables.IMG
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.Related_news
import cn.com.elrotor.mobile.common.db.tables.Tuji
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.Adimg
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage

import com.j256.ormlite.dao.RuntimeExceptionDao

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("CheckResult")
class NewsDetailModel: BaseModel() {

    /**
     * Reconciles stored Tuji rows with the JSON list by position rather than by TujiID. For
     * example, with 3 stored rows and 2 JSON items, items 0 and 1 are created or updated as needed
     * and stored row 2 is deleted. Returns true if any row was created, updated or deleted.
     */
    private fun saveTuji(context: Context, tujis: JSONArray, newsID: String): Boolean{
        var jsonObject:JSONObject? = null
        var result = false
        try {
            val dbHelper = NewsDBHelper.getInstance(context)
            val dao = dbHelper.getDBDao(Tuji::class.java)
            // No ordering is requested, so each JSON item is paired with whichever stored row the
            // query returns at the same index.
            val oldTujis = dao.queryForEq("forID",newsID)
            for(i in 0 until tujis.length()){
                jsonObject = tujis.getJSONObject(i)
                val tuji =  Tuji()
                tuji.TujiID = jsonObject.getString("ID")
                tuji.Title = jsonObject.getString("Title")
                tuji.ImageUrl = jsonObject.getString("ImageUrl")
                if(jsonObject.has("Content")){
                    tuji.Content = jsonObject.getString("Content")
                }
                tuji.forID = newsID
                // An index beyond the stored rows means this item is new.
                val oldTuji = if(oldTujis.size > i)oldTujis[i] else null
                if(oldTuji == null){
                    dao.create(tuji)
                    result = true
                }else if(oldTuji == tuji){
                    //没变
                }else{
                    // Copying the stored primary key makes the update overwrite that existing row
                    // instead of adding another.
                    tuji.ID = oldTuji.ID
                    dao.update(tuji)
                    result = true
                }
            }
            if(oldTujis.size > tujis.length()){
                //json数据被删除了一部分，删掉多出来的数据库中的数据
                for(i in tujis.length() until oldTujis.size){
                    dao.delete(oldTujis[i])
                    result = true
                }
            }
        }catch (e: JSONException){
            Logcat.D(jsonObject!!.toString())
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * id falls back to the ID in the response when it is null. The callback receives the
     * News_detail built by saveNewsDetail. If saveNewsDetail throws (for example on a non-numeric
     * id), the code stops before onSuccess and onFinish are reached.
     */
    fun getDetailData(id:String?, classid: String?,ifComment: Int, callbackInterface: BaseCallbackInterface<Any>, zt: String?){
        NewsDetailApi.getNewsDetailData(id,classid,ifComment, object : NetworkObserver<NewsDetailPackage>(this) {
            override fun onData(data: NewsDetailPackage) {
                callbackInterface.onSuccess(saveNewsDetail(data, id ?: data.data.getID()))
                callbackInterface.onFinish()
            }

            override fun onBizError(error: BaseBean) {
                callbackInterface.onFailure(error)
                callbackInterface.onFinish()
            }
        }, zt)
    }

    /**
     * Nothing is written to the database for the text response. It is re-emitted through
     * Observable.just, and the last observeOn moves the consumer onto the Android main thread, so
     * onSuccess and onFinish run there.
     */
    fun getNewsDetailText(id: String,zt: String,classId: String,callbackInterface: BaseCallbackInterface<DetailTextBean>){
        NewsDetailApi.getNewsDetailText(id,zt,classId, object : NetworkObserver<DetailTextBean>(this) {
            override fun onData(data: DetailTextBean) {
                Observable.just(data).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<DetailTextBean> {
                        override fun accept(response: DetailTextBean) {
                            callbackInterface.onSuccess(response)
                            callbackInterface.onFinish()
                        }
                    })
            }

            override fun onBizError(error: BaseBean) {
                // The error bean is wrapped in a DetailTextBean so the callback keeps its single
                // type parameter.
                callbackInterface.onFailure(DetailTextBean(error))
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * Uses the same positional create, update or delete reconciliation as saveTuji, applied to IMG
     * rows. Every field read with getInt or getString is required, so one item missing a key ends
     * the loop, and later items are neither saved nor deleted.
     */
    private fun saveImgs(context: Context, arr: JSONArray, newsID: String): Boolean{
        var jsonObject:JSONObject? = null
        var result = false
        try {
            val dao = NewsDBHelper.getInstance(context).getDBDao(IMG::class.java)
            val oldImgs = dao.queryForEq("forID",newsID)
            for(i in 0 until arr.length()){
                jsonObject = arr.getJSONObject(i)
                val newImg =  IMG()
                newImg.IMGID = jsonObject.getInt("id")
                newImg.width = jsonObject.getInt("width")
                newImg.height = jsonObject.getInt("height")
                newImg.size = jsonObject.getInt("size")
                newImg.url = jsonObject.getString("url")
                newImg.type = jsonObject.getString("type")
                newImg.ref = jsonObject.getString("ref")
                newImg.forID = newsID
                val oldImg = if(oldImgs.size > i)oldImgs[i] else null
                if(oldImg == null){
                    dao.create(newImg)
                    result = true
                }else if(oldImg == newImg){
                    //没变
                }else{
                    newImg.ID = oldImg.ID
                    dao.update(newImg)
                    result = true
                }
            }
            if(oldImgs.size > arr.length()){
                //json数据被删除了一部分，删掉多出来的数据库中的数据
                for(i in arr.length() until oldImgs.size){
                    dao.delete(oldImgs[i])
                    result = true
                }
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * On success, the news ID is recorded in shared preferences as supported, so the supported
     * state persists without a database write.
     */
    fun supportNews(news: News_detail, callbackInterface: BaseCallbackInterface<BaseBean>) {
        NewsDetailApi.support(news.ID.toString(), object : NetworkObserver<BaseBean>(this) {
            override fun onData(data: BaseBean?) {
                callbackInterface.onSuccess(data)
                //不通过rxjava 直接将赞过的新闻缓存
                SharedPreferencesTools.setNewsZan(BaseApplication.INSTANCE, news.ID.toString())
                callbackInterface.onFinish()
            }

            override fun onBizError(bean: BaseBean?) {
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }

        })
        // The monitor event is sent right after the request call returns, whatever the request's
        // outcome.
        Monitor.instance().onNewsPaperNetMonitorEvent(2, news.ID.toString(), news.Url)
    }

    /**
     * Builds a fresh News_detail from the package, then creates or updates it, and finally saves
     * related news and comments. The row is looked up by the id parameter, but its ID comes from
     * the package data, so the two should match. Otherwise the lookup checks one row while the
     * write targets another.
     */
    @Throws(JSONException::class)
    fun saveNewsDetail(newsDetailPackage: NewsDetailPackage, id: String): News_detail {
        val newsDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao<RuntimeExceptionDao<News_detail, Int>, News_detail>(News_detail::class.java)
        // id must be numeric, or toInt throws NumberFormatException out of this method.
        val dbNew: News_detail? = newsDao.queryForId(id.toInt())
        val news = News_detail()
        news.ID = newsDetailPackage.data.getID().toInt()
        if (!TextUtils.isEmpty(newsDetailPackage.getData().getClassID())) {
            news.ClassID = newsDetailPackage.data.getClassID().toInt()
        }
        if(BaseApplication.sIsXinhunan){
            news.desc = newsDetailPackage.data.getDesc()
            news.flag = newsDetailPackage.data.getFlag()
            news.ClassStore = newsDetailPackage.data.getClassStore()
            news.isStore = newsDetailPackage.data.getIsStore()
            news.Source = newsDetailPackage.data.getSource()
        } else {
            // In this mode the related, comment and adimg lists arrive inside data. Copying them
            // up to the package lets the rest of the method read them in one place for both modes.
            newsDetailPackage.related = newsDetailPackage.data.getRelated()
            newsDetailPackage.comment = newsDetailPackage.data.getComment()
            newsDetailPackage.adimg = newsDetailPackage.data.getAdimg()
        }
        val related_newses = newsDetailPackage.getRelated()
        var comments: JSONArray? = null
        if (newsDetailPackage.getComment() != null) {
            // The comments are serialized with Gson and re-read as a JSONArray so that
            // saveComments can parse each entry with parseComment.
            comments =  JSONArray(GsonUtils.toJson(newsDetailPackage.getComment()))
        }

        if (newsDetailPackage.getAdimg() != null) {
            news.adimg = GsonUtils.toJson(newsDetailPackage.getAdimg())
        }
        news.title =  newsDetailPackage.data.getTitle()
        if (newsDetailPackage.getData().getShare_desc() != null) {
            news.share_desc =  newsDetailPackage.data.getShare_desc()
        }
        news.ParentID =  newsDetailPackage.data.getParentID()
        if (newsDetailPackage.data.getParentName() != null) {
            news.ParentName =  newsDetailPackage.data.getParentName()
        }
        // 正文为Base64编码，需解码
        news.Content = newsDetailPackage.data.getContent()
        // After Base64 decoding, Kotlin's String(ByteArray) turns the bytes into text as UTF-8.
        news.Content = String(Base64.decode(news.Content, Base64.DEFAULT))
        news.Editor =  newsDetailPackage.data.getEditor()
        news.Author =  newsDetailPackage.data.getAuthor()
        news.PublishTime =  newsDetailPackage.data.getPublishTime()
        news.ClassCn =  newsDetailPackage.data.getClassCn()
        news.absContent = newsDetailPackage.data.getAbsContent()
        news.Url =  newsDetailPackage.data.getUrl()
        news.pic =  newsDetailPackage.data.getPic()
        if (newsDetailPackage.getData().getIsPic() != null) {
            news.IsPic = newsDetailPackage.data.getIsPic().toInt()
        }
        news.zt = newsDetailPackage.data.getZt()
        if(newsDetailPackage.getData().getVideo() != null){
            news.video = GsonUtils.toJson(newsDetailPackage.data.getVideo())
        }
        if (newsDetailPackage.getData().getReplynumber() != null) {
            news.replynumber = newsDetailPackage.data.getReplynumber()
        }
        news.Hits =  newsDetailPackage.data.getHits()
        news.css_type = newsDetailPackage.getData().getCss_type()
        news.reply = newsDetailPackage.data.getReply()
        if (newsDetailPackage.getData().getTnum() != null) {
            // A null tnum string gives 0. Tuji rows are saved only when the count is positive and
            // the list is present, and they are keyed by the package data ID.
            news.tnum = newsDetailPackage.data.getTnum()?.toInt() ?: 0
            if(news.tnum > 0){
                if(newsDetailPackage.data.getTuji() != null){
                    saveTuji(BaseApplication.INSTANCE,JSONArray(GsonUtils.toJson(newsDetailPackage.getData().getTuji())), newsDetailPackage.data.getID())
                }
            }
        }
        if(newsDetailPackage.data.getIMG() != null){
            // Images are keyed by the id parameter, not the package ID, so getImgs must be queried
            // with that same value.
            saveImgs(BaseApplication.INSTANCE,JSONArray(GsonUtils.toJson(newsDetailPackage.getData().getIMG())), id)
        }
        if ( newsDetailPackage.data.getAudio() != null) {
            news.audio = GsonUtils.toJson(newsDetailPackage.getData().getAudio())
        }
        news.zan = newsDetailPackage.getData().getSupport()
        news.isreply = newsDetailPackage.getData().getIsreply()
        news.issupport = newsDetailPackage.getData().getIssupport()
        news.isindex = newsDetailPackage.getData().getIsindex()
        // An existing row is rewritten only when it differs from the newly built object.
        if (dbNew == null) {
            newsDao.create(news)
        } else {
            if (dbNew != news) {
                newsDao.update(news)
            }
        }
        //保存相关新闻到数据库
        if (related_newses != null) {
            // Related news and comments are saved after the main row. Their return values are
            // ignored.
            saveRelatedNews(BaseApplication.INSTANCE, related_newses, news.ID.toString())
        }
        //保存评论数据到数据库
        if(comments != null){
            saveComments(BaseApplication.INSTANCE,comments,news.ID.toString())
        }
        // Returns the object built in memory, not a row re-read from the database.
        return news
    }

    /**
     * The keys id, author, avatar and content are required, and a missing one throws. dateline
     * defaults to 0, and the remaining fields are set only when present. Replies are kept as the
     * raw JSON string in replyStr, which getComments expands later.
     */
    @Throws(JSONException::class)
    private fun parseComment(jsonObject: JSONObject): Comment{
        val comment = Comment()
        comment.ID = jsonObject.getString("id")
        comment.UserName =  jsonObject.getString("author")
        comment.AddTime = jsonObject.optLong("dateline", 0)
        comment.avatar = jsonObject.getString("avatar")
        comment.Content = jsonObject.getString("content")
        if(jsonObject.has("upvote"))
            comment.upvote = jsonObject.getInt("upvote");
        if(jsonObject.has("reply_num"))
            comment.reply_num = jsonObject.getInt("reply_num");
        if(jsonObject.has("reply")){
            comment.replyStr = jsonObject.getString("reply")
        }
       return comment
    }

    /**
     * Uses the same positional reconciliation as saveTuji, keyed by the NewsID column, with dbID
     * as the primary key carried over on update. A parse failure in any entry stops processing of
     * the rest.
     */
    private fun saveComments(context: Context, arr: JSONArray,newsID: String): Boolean{
        // Logs the entire comment array each time this runs.
        Logcat.I("newsDetailComment:"+arr.toString())
        var jsonObject: JSONObject? = null
        var result = false
        try {
            val dao = NewsDBHelper.getInstance(context).getDBDao(Comment::class.java)
            val oldCommentes = dao.queryForEq("NewsID",newsID)
            for(i in 0 until arr.length()){
                jsonObject = arr.getJSONObject(i)
                val comment = parseComment(jsonObject)
                comment.NewsID = newsID
                val oldcomment = if(oldCommentes.size > i)oldCommentes[i] else null
                if(oldcomment == null){
                    dao.create(comment)
                    result = true
                }else if(oldcomment == comment){
                    //没变
                }else{
                    comment.dbID = oldcomment.dbID
                    dao.update(comment)
                    result = true
                }
            }
            if(oldCommentes.size > arr.length()){
                //json数据被删除了一部分，删掉多出来的数据库中的数据
                for(i in arr.length() until oldCommentes.size){
                    dao.delete(oldCommentes[i])
                    result = true
                }
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }

    /**
     * Uses the positional reconciliation of saveTuji for related news. The related article's own
     * ID comes from ID or Tid, depending on sIsXinhunan.
     */
    private fun saveRelatedNews(context: Context, relateds: List<NewsDetailPackage.Related>,newsID: String): Boolean{
        var related:NewsDetailPackage.Related? = null
        var result = false
        try {
            val dao = NewsDBHelper.getInstance(context).getDBDao(Related_news::class.java)
            val olds = dao.queryForEq("forID",newsID)
            for(i in 0 until relateds.size){
                related = relateds[i]
                val relatedNews =  Related_news()
                if (BaseApplication.sIsXinhunan)
                    relatedNews.newsID = related.getID()
                else
                    relatedNews.newsID = related.getTid()
                relatedNews.IsAtlas = related.getIsAtlas()
                relatedNews.title = related.getTitle()
                relatedNews.Url = related.getUrl()
                relatedNews.pic = related.getPic()
                relatedNews.ClassID = related.getClassID()
                relatedNews.ClassCn = related.getClassCn()
                relatedNews.absContent = related.getAbsContent()
                relatedNews.forID = newsID
                val olditem = if(olds.size > i)olds[i] else null
                if(olditem == null){
                    dao.create(relatedNews)
                    result = true
                }else if(olditem == relatedNews){
                    //没变
                }else{
                    relatedNews.ID = olditem.ID
                    dao.update(relatedNews)
                    result = true
                }
            }
            if(olds.size > relateds.size){
                //json数据被删除了一部分，删掉多出来的数据库中的数据
                for(i in relateds.size until olds.size){
                    dao.delete(olds[i])
                    result = true
                }
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }
        return result
    }
    /**
     * Returns the stored related rows in query order, with no error handling around the DAO.
     */
    fun getRelatedNews(context: Context,  newsID: String): List<Related_news>{
        val dao = NewsDBHelper.getInstance(context).getDBDao(Related_news::class.java)
        return dao.queryForEq("forID",newsID)
    }

    /**
     * Returns an empty list only when the DAO lookup throws IllegalStateException. Other
     * exceptions propagate to the caller.
     */
    fun getImgs(context: Context,  newsID: String): List<IMG>{
        var result = ArrayList<IMG>()
        try {
            val dao = NewsDBHelper.getInstance(context).getDBDao(IMG::class.java)
            return dao.queryForEq("forID",newsID)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Uses the application context, so callers need no Context of their own.
     */
    fun getTujiList(newsID: String): List<Tuji>{
        val dao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(Tuji::class.java)
        return dao.queryForEq("ForID",newsID)
    }

    /**
     * Parses the adimg JSON string as News_detail stores it. Each item needs ID, pic and url. A
     * malformed item stops parsing but keeps the items already added. For example, 3 items whose
     * second lacks url yield a one-item list, and an unparseable string yields an empty list.
     */
    fun parseAdimgs(adimg: String): List<Adimg>{
        val adimgs = ArrayList<Adimg>()
        try {
            val adsArray = JSONArray(adimg)
            for(i in 0 until adsArray.length()){
                val jsonObject = adsArray.getJSONObject(i)
                val ad = Adimg()
                ad.id = jsonObject.getString("ID")
                ad.pic = jsonObject.getString("pic")
                ad.url = jsonObject.getString("url")
                adimgs.add(ad)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return adimgs
    }

    /**
     * Expands each comment's stored replyStr into its reply list, one level deep: parsed replies
     * keep their own replyStr unexpanded. A malformed reply array keeps the replies parsed before
     * the error.
     */
    fun getComments(context: Context,newsID: Int): List<Comment>?{
        val dao = NewsDBHelper.getInstance(context).getDBDao(Comment::class.java)
        val comments = dao.queryForEq("NewsID",newsID.toString())
        // The null check guards against the query returning null. An empty result is returned as
        // is.
        if(comments!= null && comments.isNotEmpty()){
            for(comment in comments){
                if(!TextUtils.isEmpty(comment.replyStr)){
                    try {
                        val array = JSONArray(comment.replyStr)
                        for(index in 0 until array.length()){
                            val jsonObj = array.getJSONObject(index)
                            comment.reply.add(parseComment(jsonObj))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return comments
    }

    /**
     * Forwards the response bean unchanged. Nothing is cached.
     */
    fun getCloudLeaderInfo(id: String,callbackInterface: BaseCallbackInterface<Any>){
        val assignCallbackObserver = object : NetworkObserver<BaseBean>(this) {
            override fun onData(data: BaseBean) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onBizError(error: BaseBean) {
                callbackInterface.onFailure(error)
                callbackInterface.onFinish()
            }
        }
        NewsDetailApi.getCloudLeaderInfo(id,assignCallbackObserver)
    }

    /**
     * Queries by the ID column using the string as given, with no toInt conversion, and returns
     * the first match or null.
     */
    fun getNewsDetail(id: String): News_detail?{
        // An empty id returns null without touching the database.
        if(id.isEmpty())return null
        val newsDao = NewsDBHelper.getInstance(BaseApplication.INSTANCE).getDBDao(News_detail::class.java)
        val newses = newsDao.queryForEq("ID",id)
        if(newses.isEmpty())return null
        return newses[0]
    }
}
