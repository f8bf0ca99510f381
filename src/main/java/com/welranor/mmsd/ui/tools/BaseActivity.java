/*
 * Base for the app's screens. Subclasses return a layout, override whichever setup hooks they
 * need, and reward screens override MotivateAdsSuccess. The rewarded ad, the screen that asked for
 * it and a pending scene are static, so one ad object serves every screen. initReward must run
 * before showMotivateAds. The ad reloads after each close, and a show requested while no ad is
 * ready waits for the next successful load.
 */
package com.welranor.mmsd.ui.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;

/**
 * Sets setLayout() as the content view, then runs initVar, initView, initAttr and initAction. It
 * also holds the rewarded video, loaded once and shown by any screen.
 */
public abstract class BaseActivity extends Activity {
    // 激励视频，由展示它的界面接收奖励
    private static WMRewardAd rewardAd;
    private static BaseActivity rewardScreen;
    // 等待加载完成后展示的场景
    private static String rewardScene;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        initVar();
        initView();
        initAttr();
        initAction();
    }

    public abstract int setLayout();

    public void initVar() {
    }

    public void initView() {
    }

    public void initAttr() {
    }

    public void initAction() {
    }

    public void reloadData() {
    }

    public void initReward(String placementId, String userId) {
        // Replaces any earlier ad. The listener reads the static fields when each event fires, so
        // it reports to whichever screen last called showMotivateAds.
        rewardAd = new WMRewardAd(placementId, userId, new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                // rewardScene is non-null only when a show was asked for before the ad was ready.
                // Clearing it stops the reload after a close from showing the ad on its own.
                if (rewardScene != null) {
                    rewardAd.show(rewardScene);
                    rewardScene = null;
                }
            }

            @Override
            public void onVideoAdLoadError(WindMillError error, String placementId) {
                if (rewardScene != null) {
                    // Closes the waiting screen's loading dialog only when a show was pending; a
                    // failed reload after a close changes nothing.
                    rewardScreen.DialogDismiss();
                    rewardScene = null;
                }
            }

            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                rewardScreen.DialogDismiss();
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, boolean rewardVerify) {
                // rewardVerify is passed through unchanged, so the screen decides whether an
                // unverified reward counts.
                rewardScreen.MotivateAdsSuccess(adInfo.getPlacementId(), adInfo.geteCPM(), rewardVerify);
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                // The screen is cleared before the reload, so the next showMotivateAds must set it
                // again before new events arrive.
                rewardScreen = null;
                rewardAd.loadAd();
            }
        });
        rewardAd.loadAd();
    }

    /**
     * 显示激励视频，scene为场景
     */
    public void showMotivateAds(String scene) {
        // The listener closes this dialog once playback starts, or when loading fails while the
        // show is pending.
        loadingDialog = ProgressDialog.show(this, null, "加载中…");
        rewardScreen = this;
        // rewardAd is set only by initReward, so that call must come first on some screen.
        if (rewardAd.isReady()) {
            rewardAd.show(scene);
        } else {
            // 加载完成后展示
            rewardScene = scene;
            rewardAd.loadAd();
        }
    }

    public void MotivateAdsSuccess(String adsCode, String ecpm, boolean rewardVerify) {
    }

    public void DialogDismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
