/*
 * Sends the launch screen's requests and routes each answer to one LoadingView method. Each public
 * method names a path, an answer bean class and a callback, then passes name/value pairs to post.
 * post builds the form, sends it without blocking and parses the body with Gson. It calls the
 * callback only when the code is 200. Any other code, and any transport failure, goes to view.fail
 * instead. The client and Gson are static and shared, while the token is read again for every
 * request.
 */
package com.welranor.mmsd.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.welranor.mmsd.R;
import com.welranor.mmsd.bean.AdsBean;
import com.welranor.mmsd.bean.AgreementBean;
import com.welranor.mmsd.bean.BaseBean;
import com.welranor.mmsd.bean.ComicListBean;
import com.welranor.mmsd.bean.ResultBean;
import com.welranor.mmsd.bean.ResultBean2;
import com.welranor.mmsd.bean.SystemInfoBean;
import com.welranor.mmsd.bean.UserInfoBean;
import com.welranor.mmsd.utils.SpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of the launch screen: each is a POST of form fields to base_url plus its path, with the
 * stored TOKEN in a "token" header. Answers come back on OkHttp's threads.
 */
public class LoadingPresenter {
    /**
     * One client for all presenters, so every instance shares OkHttp's connection pool and
     * dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private final Context context;
    private final LoadingView view;

    public LoadingPresenter(Context context, LoadingView view) {
        this.context = context;
        this.view = view;
    }

    public void getToken(String uuid, String manufacturer, String model, String channel) {
        post("user/token", ResultBean.class, view::userTokenSuccess, "uuid", uuid, "manufacturer", manufacturer, "model", model, "channel", channel);
    }

    public void getHomeSelectedList() {
        post("comic/selected", ComicListBean.class, view::homeSelectedList);
    }

    public void loadAdvertisementConfiguration() {
        post("ads/config", AdsBean.class, view::loadAdvertisementConfiguration);
    }

    public void loadingSystemInfo(String manufacturer, String model, String packageName, String channel) {
        post("system/info", SystemInfoBean.class, view::loadingSystemInfo, "manufacturer", manufacturer, "model", model, "packageName", packageName, "channel", channel);
    }

    public void getFindUserInfo() {
        post("user/info", UserInfoBean.class, view::findUserInfo);
    }

    public void getAdGrouping(String packageName, String channel, String adType) {
        // The lambda closes over adType so the view learns which ad kind the grouping is for,
        // since ResultBean2 has no such field.
        post("ads/grouping", ResultBean2.class, bean -> view.getAdGrouping(bean, adType), "packageName", packageName, "channel", channel, "adType", adType);
    }

    public void getRisk(String oaid, String deviceToken) {
        post("user/risk", ResultBean.class, view::getRisk, "oaid", oaid, "deviceToken", deviceToken);
    }

    /**
     * 上报广告展示信息
     */
    public void adInfo(String adPlacementId, String networkPlacementId, String networkId, String networkName, String groupId,
                       String abFlag, String loadPriority, String playPriority, String eCpm, String currency, String headerBidding,
                       String loadId, String userId, String adType, String networkAdType, String scene, String pecpm, String options,
                       String bidType, String adSourceIndex, String channelObject, String channel, String type) {
        // Twenty-three pairs, so post receives 46 strings. Each name must stay directly before its
        // value, because post pairs them by position.
        post("ads/info", ResultBean.class, view::adInfo, "adPlacementId", adPlacementId, "networkPlacementId", networkPlacementId,
                "networkId", networkId, "networkName", networkName, "groupId", groupId, "abFlag", abFlag, "loadPriority", loadPriority,
                "playPriority", playPriority, "eCpm", eCpm, "currency", currency, "headerBidding", headerBidding, "loadId", loadId,
                "userId", userId, "adType", adType, "networkAdType", networkAdType, "scene", scene, "pecpm", pecpm, "options", options,
                "bidType", bidType, "adSourceIndex", adSourceIndex, "channelObject", channelObject, "channel", channel, "type", type);
    }

    /**
     * fields must come as name, value pairs of even length, since index i + 1 is read for each
     * even i. type must match the answer's JSON shape, because Gson parses the body straight into
     * it.
     */
    private <T extends BaseBean> void post(String path, Class<T> type, Result<T> result, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Walks the pairs: for {"uuid","u1","model","m"}, i takes 0 and then 2, adding uuid=u1 and
        // model=m.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The base URL and the path are joined with no separator between them. The token is read
        // from preferences on each call, so a token saved after an earlier answer is sent from the
        // next request on.
        Request request = new Request.Builder().url(context.getString(R.string.base_url) + path)
                .header("token", SpUtils.getString(context, "TOKEN")).post(form.build()).build();
        // enqueue returns at once, and OkHttp later calls exactly one of the two methods below.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures reach the same fail method as refused answers, marked with
                // code -1.
                view.fail(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response, and with it the body, on every path,
                // including when parsing throws.
                try (response) {
                    // If the body does not parse as type, Gson throws here and neither the
                    // callback nor fail runs.
                    T bean = gson.fromJson(response.body().string(), type);
                    // Only 200 counts as success. For example, code 401 with message "expired"
                    // calls view.fail(401, "expired") and skips the success callback.
                    if (bean.getCode() == 200) {
                        result.on(bean);
                    } else {
                        view.fail(bean.getCode(), bean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Success callback typed by the bean class, so one post can feed view methods that take
     * different bean types.
     */
    private interface Result<T> {
        void on(T bean);
    }

    /**
     * Implemented by the screen that owns the presenter. Each success method that post calls
     * receives a bean whose code was 200. getAgreement also takes an int type, which its caller
     * supplies.
     */
    public interface LoadingView {
        void userTokenSuccess(ResultBean bean);

        void homeSelectedList(ComicListBean bean);

        void loadingSystemInfo(SystemInfoBean bean);

        void findUserInfo(UserInfoBean bean);

        void getAgreement(AgreementBean bean, int type);

        void getAdGrouping(ResultBean2 bean, String adType);

        void getRisk(ResultBean bean);

        void loadAdvertisementConfiguration(AdsBean bean);

        void fail(int code, String message);

        void adInfo(ResultBean bean);
    }
}
