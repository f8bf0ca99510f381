/*
 * Runs the launch screen, which chains network requests and then leaves for the next screen. It
 * starts with a token or home-list request, and either reply posts handler message 1, which loads
 * the ad configuration. The configuration reply requests system info. System info starts the ad
 * SDK, asks for user info and ad groupings, and builds the splash-ad listener. User info runs a
 * cached or fresh risk check that either opens a splash ad or jumps away. Alongside this, a 100 ms
 * tick fills the progress bar, and jumpMainActivity leaves once the bar is full. Its jump flag
 * lets only the first caller navigate.
 */
package com.welranor.mmsd.ui;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.welranor.mmsd.R;
import com.welranor.mmsd.bean.AdsBean;
import com.welranor.mmsd.bean.AgreementBean;
import com.welranor.mmsd.bean.ComicListBean;
import com.welranor.mmsd.bean.ResultBean;
import com.welranor.mmsd.bean.ResultBean2;
import com.welranor.mmsd.bean.SystemInfoBean;
import com.welranor.mmsd.bean.UserInfoBean;
import com.welranor.mmsd.presenter.LoadingPresenter;
import com.welranor.mmsd.ui.ads.AdsActivity6;
import com.welranor.mmsd.ui.dialog.AgreementDialog;
import com.welranor.mmsd.ui.tools.BaseActivity;
import com.welranor.mmsd.ui.tools.MyApp;
import com.welranor.mmsd.utils.EquipmentInfo;
import com.welranor.mmsd.utils.OpenAdsUtils;
import com.welranor.mmsd.utils.SpUtils;
import com.welranor.mmsd.utils.StringUtils;
import com.welranor.mmsd.utils.ToastUtil;
import com.welranor.mmsd.utils.UserManager;
import com.windmill.sdk.WMNetworkInitListener;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;

import java.util.HashMap;
import java.util.Map;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

/**
 * Most presenter callbacks pass their work to runOnUiThread before touching views, ads or
 * navigation. Shared results live in static fields: adsBean here, and systemInfoBean, userInfoBean
 * and isNoRisk in MyApp.
 */
public class LoadingActivity extends BaseActivity implements LoadingPresenter.LoadingView {
    /**
     * Built in initVar and used for every request; the activity passes itself as both the Context
     * and the LoadingView that receives replies.
     */
    private LoadingPresenter presenter;
    /**
     * Must stay a multiple of 100 and at least 100: the progress math divides by totalTime / 100,
     * which is 70 here. A value below 100 would make that divisor zero.
     */
    private final int totalTime  = 7000;// 总时长
    /**
     * 开屏广告
     */
    private OpenAdsUtils openAdsUtils;
    private ProgressBar progressBar;
    private ImageView loadImg;
    private LinearLayout logo;
    /**
     * Static, so it outlives the activity instance. It stays null until
     * loadAdvertisementConfiguration runs, so a timeout before then takes the plain MainActivity
     * branch in jumpMainActivity.
     */
    public static AdsBean adsBean;
    /**
     * Grows by 100 per tick. When a splash ad presents it is set to 2000, which leaves 5000 ms, or
     * 50 ticks, with the bar restarting at 2000 / 70 = 28.
     */
    private int usedTime = 0;// 已使用时间

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, here the
     * main thread, so handleMessage runs on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from the token or home-list callbacks and starts the ad-config
            // request. Message 2 is the 100 ms progress tick, which re-posts itself until
            // usedTime reaches totalTime.
            if (msg.what == 1) {
                getData();
            } else if (msg.what == 2) {
                usedTime = usedTime + 100;

                // Integer division: at usedTime 3500 this gives 3500 / 70 = 50, and it reaches 100
                // only at 7000.
                Log.e("进度条", "" + (usedTime / (totalTime / 100)));
                progressBar.setProgress(usedTime / (totalTime / 100));
                // The check uses >= rather than ==, so the timer still ends if usedTime is ever
                // past totalTime.
                if (usedTime >= totalTime) {
                    jumpMainActivity();
                } else {
                    handler.sendEmptyMessageDelayed(2, 100);
                }
            }
        }
    };

    @Override
    public int setLayout() {
        return R.layout.activity_loading;
    }

    @Override
    public void initVar() {
        // Must run before initAttr, which calls presenter right away.
        presenter = new LoadingPresenter(LoadingActivity.this, this);
    }

    @Override
    public void initView() {
        progressBar = findViewById(R.id.progressBar);
        loadImg = findViewById(R.id.loadImg);
        logo = findViewById(R.id.logo);
    }

    @Override
    public void initAttr() {
        // Both counters are reset on every launch. jumpMainActivity needs lookads to be 0 before
        // it routes to AdsActivity6.
        SpUtils.putInt(LoadingActivity.this, "adsNum", 0);
        SpUtils.putInt(LoadingActivity.this, "lookads", 0);

        System.out.println("token:"+SpUtils.getString(this,"TOKEN"));
        // With no stored token, a token is requested; otherwise the home list is fetched. Both
        // replies only post message 1, so the chain continues the same way either way.
        if (SpUtils.getString(LoadingActivity.this, "TOKEN").equals("")) {
            presenter.getToken(EquipmentInfo.getUUID(), android.os.Build.MANUFACTURER, android.os.Build.MODEL, getResources().getString(R.string.channel));
        } else {
            presenter.getHomeSelectedList();
        }
        // Only a toast: the requests above are already sent, and the timer still ends the screen.
        if (!isNetwork()) {
            ToastUtil.showMessage("网络未连接");
        }
    }

    @Override
    public void initAction() {

        // Starts the progress ticker, with the first tick 100 ms later. Without it nothing but an
        // ad or risk callback would ever leave this screen.
        handler.sendEmptyMessageDelayed(2, 100);

    }

    /**
     * 跳转主界面
     */
    boolean jump = true;

    /**
     * Called from the timer end, splash failure or close, risk rejection and security-init
     * failure. Each call fills the bar and stops the ticker, but only the first one navigates.
     */
    private void jumpMainActivity() {
        progressBar.setProgress(100);
        handler.removeMessages(2);
        if (jump) {
            jump = false;
            // With config statusType "3", the user sees AdsActivity6 only when the risk flag is
            // true, lookads is 0 and VIP is false; otherwise they go to MainActivity.
            if (adsBean != null && adsBean.getData().getStatusType().equals("3")) {
                if (MyApp.isNoRisk && SpUtils.getInt(LoadingActivity.this, "lookads", 0) == 0 && !SpUtils.getBoolean(LoadingActivity.this, "VIP", false)) {
                    startActivity(new Intent(LoadingActivity.this, AdsActivity6.class));
                    finish();
                } else {
                    startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                    finish();
                }
            } else {
                // In the other branch these two requests are fired without waiting, and
                // MainActivity starts at once.
                presenter.loadingSystemInfo(android.os.Build.MANUFACTURER, android.os.Build.MODEL, getPackageName(), getResources().getString(R.string.channel));
                presenter.getFindUserInfo();

                startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                finish();
            }
        }

    }

    @Override
    public void userTokenSuccess(ResultBean bean) {
        // Stored under the key that initAttr checks, so later launches take the home-list branch.
        SpUtils.putString(LoadingActivity.this, "TOKEN", bean.getData());
        Log.e(ContentValues.TAG, "返回数据:" + bean.getMessage());
        // Posting message 1 instead of calling getData directly makes the config request start
        // from the handler's thread.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void homeSelectedList(ComicListBean bean) {
        // The list itself is ignored; the reply only serves as the signal to load the ad
        // configuration.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void loadingSystemInfo(SystemInfoBean bean) {
        // Stored even when null. findUserInfo and getAdGrouping test for null and then skip their
        // ad setup.
        MyApp.systemInfoBean = bean;
        if (bean==null)return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("查找时间-系统数据加载完成："+System.currentTimeMillis());
                // The SDK is started with the app id before user info is asked for, so the splash
                // request in findUserInfo or getRisk comes after init.
                initAds(bean.getData().getAd().getAppId());
                MyApp.motivateNum = bean.getData().getAd().getMotivateNum();
                MyApp.motivateSum = bean.getData().getAd().getMotivateSum();
                // User info is asked for again here, because a reply that arrived before system
                // info could not start the rewarded or splash ads.
                presenter.getFindUserInfo();

                //广告分组
                presenter.getAdGrouping(getPackageName(), getResources().getString(R.string.channel), "1");
                // The five type codes map, in getAdGrouping, to the rewarded, splash,
                // interstitial, feed and banner placements.
                presenter.getAdGrouping(getPackageName(), getResources().getString(R.string.channel), "2");
                presenter.getAdGrouping(getPackageName(), getResources().getString(R.string.channel), "4");
                presenter.getAdGrouping(getPackageName(), getResources().getString(R.string.channel), "5");
                presenter.getAdGrouping(getPackageName(), getResources().getString(R.string.channel), "7");

                // The listener is created only here, and not once onDestroy has passed.
                // findUserInfo and getRisk check openAdsUtils for null because user info can
                // arrive before system info.
                if (isDestroyed()) return;
                openAdsUtils = new OpenAdsUtils();
                openAdsUtils.setAdsListener(new OpenAdsUtils.AdsListener() {
                    @Override
                    public void onSplashAdSuccessPresent(AdInfo adInfo) {
                        Log.e("请求", "广告加载成功");
                        // The tick restarts from 2000 instead of ending, which gives the ad screen
                        // time before the timeout jump.
                        handler.removeMessages(2);
                        usedTime = 2000;
                        handler.sendEmptyMessageDelayed(2, 100);
                        // Reports the presented ad's details to the server through the presenter.
                        UploadAdinfo(adInfo);
                    }

                    @Override
                    public void onSplashAdFailToPresent(WindMillError windMillError, String placementId) {
                        jumpMainActivity();
                    }

                    @Override
                    public void onSplashAdSuccessLoad(String placementId) {
                        System.out.println("查找时间-显示广告："+System.currentTimeMillis());
                        // A loaded splash is played at once; a failure to load or show, or the
                        // splash closing, goes straight to jumpMainActivity.
                        openAdsUtils.play();
                    }

                    @Override
                    public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                        jumpMainActivity();
                    }

                    @Override
                    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                        jumpMainActivity();
                    }

                    @Override
                    public void onSplashAdClicked(AdInfo adInfo) {

                    }
                });
            }
        });
    }

    @Override
    public void findUserInfo(UserInfoBean bean) {
        // A reply without data is ignored, and only the timer or another callback will leave the
        // screen.
        if (bean.getData()==null)return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("查找时间-请求用户数据完成："+System.currentTimeMillis());
                MyApp.userInfoBean = bean;
                // System info can still be on its way after the timeout; its callback asks again.
                if (MyApp.systemInfoBean != null && !StringUtils.isEmpty(MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd())) {
                    // Registers the rewarded placement for this user id, and only once system info
                    // has a non-empty rewarded placement.
                    initReward(MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(), bean.getData().getId());
                }

                // Cached verdict written by getRisk: 0 means none yet, so the device check runs; 1
                // opens the splash ad; 2 jumps straight on.
                int isNorisk = SpUtils.getInt(LoadingActivity.this,"ISNORISK",0);
                if (isNorisk==0) {
                    //进行风控请求
                    initAliyunDevice();
                } else if (isNorisk==1) {
                    MyApp.isNoRisk = true;
                    // If system info has not built openAdsUtils yet, no splash is opened here, and
                    // the timer ends the screen.
                    if (openAdsUtils != null)
                        openAdsUtils.openAds(LoadingActivity.this, MyApp.systemInfoBean.getData().getAd().getSplashAd(), MyApp.userInfoBean.getData().getId());
                } else if (isNorisk==2) {
                    MyApp.isNoRisk = false;
                    jumpMainActivity();
                }
            }
        });
    }

    @Override
    public void getAgreement(AgreementBean bean, int type) {
        if (bean.getData()==null)return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the privacy-policy text in a dialog the user cannot dismiss with back.
                AgreementDialog dialog = new AgreementDialog(LoadingActivity.this, bean.getData().getPrivacyPolicy());
                dialog.setCancelable(false);
                dialog.show();
            }
        });
    }

    @Override
    public void getAdGrouping(ResultBean2 bean, String adType) {
        if (bean==null)return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Groupings that arrive before system info are dropped; they are not retried.
                if (MyApp.systemInfoBean != null) {
                    if (adType.equals("1")) {
                        // Passes the grouping's toString text, which initAds2 parses as "{k=v,
                        // ...}".
                        initAds2(MyApp.systemInfoBean.getData().getAd().getRewardedVideoAd(),bean.getData().getGrouping().toString());
                    } else if (adType.equals("2")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getSplashAd(),bean.getData().getGrouping().toString());
                    } else if (adType.equals("4")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getInterstitialAd(),bean.getData().getGrouping().toString());
                    } else if (adType.equals("5")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getFeedAd(),bean.getData().getGrouping().toString());
                    } else if (adType.equals("7")) {
                        initAds2(MyApp.systemInfoBean.getData().getAd().getBannerAd(),bean.getData().getGrouping().toString());
                    }
                }
            }
        });
    }

    @Override
    public void getRisk(ResultBean bean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Boolean.valueOf(String) is true only for "true", in any case; any other text, or
                // null, gives false.
                MyApp.isNoRisk = Boolean.valueOf(bean.getData());
                Log.e("风险识别请求10", "" + MyApp.isNoRisk);
                System.out.println("查找时间-开始请求广告："+System.currentTimeMillis());
                if (MyApp.isNoRisk) {
                    // Caching 1 or 2 makes later launches skip the device check in findUserInfo.
                    SpUtils.putInt(LoadingActivity.this,"ISNORISK",1);
                    if (openAdsUtils != null)
                        openAdsUtils.openAds(LoadingActivity.this, MyApp.systemInfoBean.getData().getAd().getSplashAd(),MyApp.userInfoBean.getData().getId());
                } else {
                    SpUtils.putInt(LoadingActivity.this,"ISNORISK",2);
                    jumpMainActivity();
                }
            }
        });

    }

    public void getData() {
        // Runs in response to handler message 1.
        presenter.loadAdvertisementConfiguration();
    }

    @Override
    public void loadAdvertisementConfiguration(AdsBean bean) {
        // Saved before system info is requested, so jumpMainActivity can pick its route from this
        // config.
        adsBean = bean;
        System.out.println("查找时间-加载系统数据："+System.currentTimeMillis());
        // System info is requested each time a configuration arrives, and its callback drives the
        // ad setup.
        presenter.loadingSystemInfo(android.os.Build.MANUFACTURER, android.os.Build.MODEL, getPackageName(), getResources().getString(R.string.channel));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A non-empty opening image replaces the logo; otherwise the layout's logo stays.
                if (!StringUtils.isEmpty(bean.getData().getOpenScreenImage())) {
                    logo.setVisibility(View.GONE);
                    UserManager.getInstance().setImage(LoadingActivity.this, bean.getData().getOpenScreenImage(), loadImg);
                }
            }
        });
    }

    @Override
    public void fail(int code, String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 5003 and 5004 request a new token, whose reply restarts the chain through
                // message 1. Code 5005 opens ErrorActivity. Other codes are ignored, so the timer
                // decides.
                switch (code) {
                    case 5003:
                    case 5004:
                        presenter.getToken(EquipmentInfo.getUUID(), android.os.Build.MANUFACTURER, android.os.Build.MODEL, getResources().getString(R.string.channel));
                        break;
                    case 5005:
                        startActivity(new Intent(LoadingActivity.this, ErrorActivity.class));
                        finish();
                        break;
                }
            }
        });
    }

    private void UploadAdinfo(AdInfo adInfo) {
        // Null strings become "" and numbers are turned into strings by concatenation, so every
        // argument sent is a non-null String.
        String adPlacementId = adInfo.getPlacementId() == null ? "" : adInfo.getPlacementId();    //- 广告位code
        String networkPlacementId = adInfo.getNetworkPlacementId() == null ? "" : adInfo.getNetworkPlacementId();    //- 三方广告id
        String networkId = adInfo.getNetworkId() + "";    //- 广告平台id
        String networkName = adInfo.getNetworkName() == null ? "" : adInfo.getNetworkName();   //- 平台名称
        String groupId = adInfo.getGroupId() == null ? "" : adInfo.getGroupId();    //- 获取groupId
        String abFlag = adInfo.getAbFlag() + "";   //是否是ab方案
        String loadPriority = adInfo.getLoadPriority() + "";   //加载优先权
        String playPriority = adInfo.getPlayPriority() + "";   //播放优先级
        String eCpm = adInfo.geteCPM() == null ? "" : adInfo.geteCPM();   //预估收益
        String currency = adInfo.getCurrency() == null ? "" : adInfo.getCurrency();   //币种
        // The boolean is sent as "1" or "0".
        String headerBidding = adInfo.isHeaderBidding() ? "1" : "0";   //是否为竞价
        String loadId = adInfo.getLoadId() == null ? "" : adInfo.getLoadId();   //loadid
        String userId = adInfo.getUserId() == null ? "" : adInfo.getUserId();   // userid
        String adType = adInfo.getAdType() + "";   //广告类型，同placementid的type
        String networkAdType = adInfo.getNetwork_adType() + "";   //三方广告类型
        String scene = adInfo.getScene() == null ? "" : adInfo.getScene();   //场景id
        String pecpm = adInfo.getPecpm() == null ? "" : adInfo.getPecpm();
        String options = adInfo.getOptions() == null ? "" : adInfo.getOptions().toString();   //扩展信息
        String bidType = adInfo.getBidType() + "";   //广告售卖方式
        String adSourceIndex = adInfo.getAdSourceIndex() + "";   //当前广告在列表中的位置
        String channelObject = adInfo.getChannelObject() == null ? "" : adInfo.getChannelObject().toString();  //广告位信息
        // The channel from resources and a trailing "0" follow the ad fields.
        presenter.adInfo(adPlacementId, networkPlacementId, networkId, networkName, groupId, abFlag, loadPriority, playPriority, eCpm, currency, headerBidding, loadId, userId, adType, networkAdType, scene, pecpm, options, bidType, adSourceIndex, channelObject, getResources().getString(R.string.channel), "0");
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("查找时间-显示界面："+System.currentTimeMillis());
        DialogDismiss();
    }

    @Override
    public void adInfo(ResultBean bean) {

    }

    @Override
    public void reloadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash helper and stops the ticker, so a pending tick cannot call
        // jumpMainActivity after destroy.
        if (openAdsUtils != null) {
            openAdsUtils.destroy();
        }
        handler.removeMessages(2);
    }

    /**
     * Returns true only for a Wi-Fi or cellular transport that also has the INTERNET capability;
     * other transports, such as Ethernet, count as offline.
     */
    private boolean isNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network network = connectivityManager.getActiveNetwork();
            // With no active network the capabilities come back null and the check fails.
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);

            if (networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) &&
                    hasInternetConnection(connectivityManager)) {

                return true;
            }
        }
        return false;
    }

    public boolean hasInternetConnection(ConnectivityManager connectivityManager) {
        // Looks up the active network again instead of reusing the caller's, and checks only for
        // the INTERNET capability.
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void initAds(String appId) {
        // The shared SDK instance is set up with adult, personalised-ads and debug settings before
        // startWithAppId.
        WindMillAd windMillAd = WindMillAd.sharedAds();
        windMillAd.setAdult(true);
        windMillAd.setPersonalizedAdvertisingOn(true);
        windMillAd.setDebugEnable(false);
        windMillAd.startWithAppId(this, appId);

        // This listener only logs the per-network init events and does not affect the loading
        // flow.
        windMillAd.setNetworkInitListener(new WMNetworkInitListener() {
            @Override
            public void onNetworkInitBefore(int positionType, Object initInstance) {
                Log.d("Sigmob", "----------onNetworkInitBefore----------" + positionType + " ---initInstance--- " + initInstance);
            }

            @Override
            public void onNetworkInitSuccess(int adnType) {
                Log.d("Sigmob", "----------onNetworkInitSuccess----------" + adnType);
            }

            @Override
            public void onNetworkInitFailed(int adnType, int errorCode, String error) {
                Log.d("Sigmob", "----------onNetworkInitFailed----------" + adnType + ":" + errorCode + ":" + error);
            }


        });


    }

    private void initAliyunDevice() {
        Log.e("风险识别请求0:", getResources().getString(R.string.aliyun_appkey));
        // The listener decides the flow: code 10000 moves on to the token request, and any other
        // code leaves the screen.
        SecurityDevice.getInstance().initWithOptions(this, getResources().getString(R.string.aliyun_appkey), null, new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                Log.e("风险识别请求：", "" + code);
                if (code == 10000) {//获取token
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Waits 2 s on a new thread before reading the device token. If
                                // the token code is not 10000 nothing is sent, and the timer ends
                                // the screen.
                                Thread.sleep(2000);
                                SecurityToken deviceToken = SecurityDevice.getInstance().getDeviceToken();
                                if (deviceToken.code == 10000) {
                                    Log.e("风险识别请求2：", deviceToken.token);
                                    System.out.println("查找时间-开始请求风险识别："+System.currentTimeMillis());
                                    // Runs on the background thread; getRisk's callback moves its
                                    // work to the UI thread itself.
                                    presenter.getRisk(MyApp.OAID,deviceToken.token);
                                }
                            } catch (InterruptedException e) {
                                jumpMainActivity();
                                throw new RuntimeException(e);
                            }
                        }
                    }).start();
                } else {
                    jumpMainActivity();
                }
            }
        });
    }

    private void initAds2(String placementId,String grouping) {
        // Built fresh on each call and handed to the SDK for this placement only.
        Map<String, String> placementCustomMap = new HashMap<>();

        // 移除字符串两端的大括号并分割键值对
        // Expects text in the form "{k1=v1, k2=v2}" and strips the first and last characters. An
        // empty string would throw.
        String pairsStr = grouping.substring(1, grouping.length() - 1); // 去除大括号
        String[] pairs = pairsStr.split(", ");
        for (int i =0;i<pairs.length;i++) {
            // Only an exact key=value pair keeps its value. For example, "a=b=c" splits into three
            // parts and stores "a" with "", and "a" alone also maps to "".
            String[] keyValue = pairs[i].split("=");
            if (keyValue.length == 2) { // 有值
                placementCustomMap.put(keyValue[0], keyValue[1]);
            } else {
                placementCustomMap.put(keyValue[0], "");
            }
            Log.e("initPlacementCustomMap1",keyValue[0]);
        }

        Log.e("initPlacementCustomMap",placementCustomMap.toString());
        // Registers the parsed custom map against the placement id in the shared SDK instance.
        WindMillAd.sharedAds().initPlacementCustomMap(placementId, placementCustomMap);
    }
}
