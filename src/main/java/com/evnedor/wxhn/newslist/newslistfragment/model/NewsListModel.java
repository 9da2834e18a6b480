package com.evnedor.wxhn.newslist.newslistfragment.model;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.modelv2.MvvmBaseModel;
import cn.com.elrotor.mobile.common.api.CgiNewsListApiInterface;
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface;
import cn.com.elrotor.mobile.common.beans.NewsListBean;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;
import cn.com.elrotor.mobile.network.observer.ErrorHandler;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.CgiApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loads one news list from the backend of the flavour (the CGI wxhnpush.php when BaseApplication.sIsXinhunan, the
 * cloud API otherwise) and hands its listeners the items as News_list, in a Result.
 * <ul>
 * <li>CHANNEL: a channel's news, by page (from 1, PAGE_SIZE a page); the first page is cached in the preferences and
 * written to the News_list table under the channel id (when numeric).</li>
 * <li>PUSH: the pushed news, by page, first page cached.</li>
 * <li>AI: the robot's recommendations for a channel (AI_BATCH_SIZE at a time), leaving out the dids given with
 * setExcludedDids; not paged, not cached.</li>
 * </ul>
 * A new load cancels the one still running.
 */
public class NewsListModel extends MvvmBaseModel<NewsListBean, NewsListModel.Result> {
    public static final int PAGE_SIZE = 10;
    public static final int AI_BATCH_SIZE = 5;
    public static final int FIRST_PAGE = 1;

    public enum Kind {CHANNEL, PUSH, AI}

    /** The items of one answer and where they stand. */
    public static class Result extends ArrayList<News_list> {
        /** read from the cached first page, not from the network */
        public boolean fromCache;
        /** the first page (for AI: always true) */
        public boolean firstPage;
        /** the page these items are (1 for AI) */
        public int page;
        /** the backend has more after these */
        public boolean hasNextPage;
    }

    private final Kind kind;
    private final String classId;
    private List<String> excludedDids = Collections.emptyList();
    private Disposable running;

    public NewsListModel(Kind kind, String classId) {
        // AI is given false and no cache key, the other kinds true and a key per kind and channel.
        // CHANNEL with classId "12" uses "news_list_channel_12_first_page_pref".
        super(NewsListBean.class, kind != Kind.AI, kind == Kind.AI ? null : cacheKey(kind, classId), null, FIRST_PAGE);
        this.kind = kind;
        // A null classId becomes "", so the classid parameter is sent empty rather than null.
        this.classId = classId == null ? "" : classId;
    }

    static String cacheKey(Kind kind, String classId) {
        return "news_list_" + kind.name().toLowerCase() + "_" + classId + "_first_page_pref";
    }

    public Kind getKind() {
        return kind;
    }

    public String getClassId() {
        return classId;
    }

    /** The page the next load asks for. */
    public int getPageNumber() {
        return pageNumber;
    }

    /** For AI: the dids the next load asks the robot to leave out. */
    public void setExcludedDids(Collection<String> dids) {
        // A copy, so later changes to the caller's collection do not alter the next request.
        excludedDids = dids == null ? Collections.<String>emptyList() : new ArrayList<>(dids);
    }

    /** Stops the load still running: its answer is dropped. */
    public void cancel() {
        if (running != null && !running.isDisposed()) {
            running.dispose();
        }
        running = null;
    }

    public boolean isLoading() {
        return running != null && !running.isDisposed();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // Only the latest load is tracked here; cancel stops only that one.
        running = disposable;
        super.addDisposable(disposable);
    }

    @Override
    public void load() {
        // The running load is stopped first, so its late answer cannot arrive after this one.
        cancel();
        Observable<NewsListBean> request;
        if (BaseApplication.sIsXinhunan) {
            Map<String, String> params = CgiApi.getCommonParams();
            CgiNewsListApiInterface api = CgiApi.createCgiService(CgiNewsListApiInterface.class);
            if (kind == Kind.AI) {
                params.put("action", "get_ai_news");
                putAiParams(params);
                request = api.getAiNews(params);
            } else if (kind == Kind.PUSH) {
                params.put("action", "get_push_list");
                putPageParams(params);
                request = api.getPushList(params);
            } else {
                params.put("action", "get_news_list");
                params.put("classid", classId);
                putPageParams(params);
                request = api.getNewsList(params);
            }
        } else {
            Map<String, String> params = ApixhncloudApi.getParams();
            XhnCloudNewsListApiInterface api = ApixhncloudApi.createCloudService(XhnCloudNewsListApiInterface.class);
            if (kind == Kind.AI) {
                putAiParams(params);
                request = api.getAiNews(params);
            } else if (kind == Kind.PUSH) {
                putPageParams(params);
                request = api.getPushList(params);
            } else {
                params.put("classid", classId);
                putPageParams(params);
                request = api.getNewsList(params);
            }
        }
        request.compose(BaseNetworkApi.applySchedulers(new BaseObserver<>(this, this)));
    }

    private void putPageParams(Map<String, String> params) {
        // pageNumber is the base model's, starting at FIRST_PAGE.
        params.put("page", String.valueOf(pageNumber));
        params.put("pagesize", String.valueOf(PAGE_SIZE));
    }

    private void putAiParams(Map<String, String> params) {
        params.put("classid", classId);
        params.put("count", String.valueOf(AI_BATCH_SIZE));
        StringBuilder dids = new StringBuilder();
        for (String did : excludedDids) {
            if (!TextUtils.isEmpty(did)) {
                // Comma-joined, with empty dids skipped: ["a", "", "b"] gives "a,b". With none, an
                // empty dids value is still sent.
                dids.append(dids.length() > 0 ? "," : "").append(did);
            }
        }
        params.put("dids", dids.toString());
    }

    @Override
    public void onSuccess(NewsListBean bean, boolean isFromCache) {
        // A cached answer does not end the network load, which is still running.
        if (!isFromCache) {
            running = null;
        }
        Result result = new Result();
        result.fromCache = isFromCache;
        result.firstPage = kind == Kind.AI || isRefresh();
        result.page = kind == Kind.AI ? FIRST_PAGE : pageNumber;
        NewsListBean.Data data = bean == null ? null : bean.data;
        List<NewsListBean.NewsItem> items = null;
        if (data != null) {
            // value is used when it has items; otherwise data.
            items = data.value != null && !data.value.isEmpty() ? data.value : data.data;
        }
        try {
            // a push has no channel; News_list.getRouter wants a numeric column id or none
            result.addAll(News_list.parseNewsList(items, MathUtil.isNumeric(classId) ? classId : "", false));
        } catch (RuntimeException e) {
            // an item without the fields News_list needs (PublishTime)
            if (!isFromCache) {
                loadFail(ErrorHandler.getErrorMessage(e));
            }
            return;
        }
        if (kind == Kind.AI) {
            // total is read as the count still to come. Without a number, a full batch of 5 counts
            // as more. total "0" means no more.
            int remaining = number(data == null ? null : data.total, -1);
            result.hasNextPage = !result.isEmpty() && (remaining >= 0 ? remaining > 0 : result.size() >= AI_BATCH_SIZE);
        } else {
            int totalPages = number(data == null ? null : data.totalpages, -1);
            // Page 2 of totalpages "3" has more. Without totalpages, 10 items count as more and 7
            // as none. An empty result never has more.
            result.hasNextPage = !result.isEmpty() && (totalPages >= 0 ? result.page < totalPages : result.size() >= PAGE_SIZE);
        }
        // Only a network first page of a numeric channel is written to the table; a cached answer
        // would only write the same rows again.
        if (kind == Kind.CHANNEL && result.firstPage && !isFromCache && MathUtil.isNumeric(classId)) {
            try {
                News_list.saveData(result, classId);
            } catch (RuntimeException e) {
                // the table is a copy for other screens; the list does not depend on it
            }
        }
        notifyResultToListeners(bean, result, isFromCache);
    }

    @Override
    public void onFailure(Throwable e) {
        running = null;
        // Server errors keep the server's own message.
        String message = e instanceof BaseObserver.ServerException ? e.getMessage() : ErrorHandler.getErrorMessage(e);
        loadFail(message);
    }

    private static int number(String text, int otherwise) {
        try {
            // Null or non-numeric text gives otherwise. A negative number such as "-3" is parsed
            // as is, and the size rule is then used.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
