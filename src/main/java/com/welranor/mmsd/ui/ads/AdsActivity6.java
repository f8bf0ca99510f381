/*
 * Shows a screen where the user must finish a set number of rewarded ads before reaching the main
 * screen. Each button press calls showMotivateAds and, two seconds later, starts a reminder toast
 * that repeats every five seconds. The reminder stops when the activity resumes, an ad reports
 * success, or the activity is destroyed. The progress bar and counter show ads done and ads left,
 * using the count from LoadingActivity.adsBean. When enough verified rewards arrive, the activity
 * stores a "lookads" flag, opens MainActivity and finishes.
 */
package com.welranor.mmsd.ui.ads;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welranor.mmsd.R;
import com.welranor.mmsd.ui.LoadingActivity;
import com.welranor.mmsd.ui.MainActivity;
import com.welranor.mmsd.ui.tools.BaseActivity;
import com.welranor.mmsd.utils.SpUtils;
import com.welranor.mmsd.utils.StringUtils;
import com.welranor.mmsd.utils.ToastUtil;
import com.welranor.mmsd.utils.UserManager;

public class AdsActivity6 extends BaseActivity {

    private Button button;
    private TextView progressNum;
    private ProgressBar seekBar;

    private ImageView openImg;

    //完成激励广告数量
    private int num;

    @Override
    public int setLayout() {
        return R.layout.activity_ads6;
    }

    @Override
    public void initView() {
        button = findViewById(R.id.button);
        progressNum = findViewById(R.id.progressNum);
        seekBar = findViewById(R.id.seekBar);

        openImg = findViewById(R.id.openImg);
    }

    @Override
    public void initVar() {

    }

    @Override
    public void initAttr() {
        if (LoadingActivity.adsBean!=null) {
            // The bar's maximum is the configured ad count and its progress is num, which starts
            // at 0, so with 3 ads the counter first reads "3".
            seekBar.setMax(LoadingActivity.adsBean.getData().getNumberOfAds());
            seekBar.setProgress(num);
            progressNum.setText((LoadingActivity.adsBean.getData().getNumberOfAds() - num) + "");
            UserManager.getInstance().setImage(this, LoadingActivity.adsBean.getData().getImageOfAds(),
                    openImg);
        }
    }

    @Override
    public void initAction() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMotivateAds("1");
                // Message 1 starts the reminder loop; onResume, onDestroy and MotivateAdsSuccess
                // are the places that remove it.
                handler.sendEmptyMessageDelayed(1,2000);
            }
        });
    }

    @Override
    public void reloadData() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        DialogDismiss();
        // Cancels any pending reminder each time the screen comes back to the foreground.
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }

    @Override
    public void MotivateAdsSuccess(String adsCode, String ecpm, boolean rewardVerify) {
        super.MotivateAdsSuccess(adsCode, ecpm, rewardVerify);
        if (rewardVerify) {
            // Only callbacks with rewardVerify true advance the count; others just refresh the
            // views.
            num++;
            // The threshold follows getNumberOfAds(), and is 3 without an ad config.
            if (num >= (LoadingActivity.adsBean == null ? 3 : LoadingActivity.adsBean.getData().getNumberOfAds())) {
                // Stores lookads = 1 through SpUtils before switching to MainActivity and
                // finishing this screen.
                SpUtils.putInt(this, "lookads", 1);
                startActivity(new Intent(this, MainActivity.class));
                finish();
            }
        }
        // Refreshes the views for every callback, e.g. with 5 ads and 2 verified the bar sits at 2
        // and the counter reads "3".
        if (LoadingActivity.adsBean!=null) {
            seekBar.setMax(LoadingActivity.adsBean.getData().getNumberOfAds());
            seekBar.setProgress(num);
            progressNum.setText((LoadingActivity.adsBean.getData().getNumberOfAds() - num) + "");
        }
        handler.removeMessages(1);
    }


    // 每隔一段时间重复提示用户完成任务
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                // Shows the configured title when there is one, otherwise the built-in prompt.
                if (LoadingActivity.adsBean!=null&&!StringUtils.isEmpty(LoadingActivity.adsBean.getData().getTitleOfAds())){
                    ToastUtil.showMessage2(LoadingActivity.adsBean.getData().getTitleOfAds());
                }else {
                    ToastUtil.showMessage2("按照提示完成任务，用心体验，即可领取福利哦！");
                }
                // Re-posting itself makes the toast repeat every 5000 ms until message 1 is
                // removed.
                handler.sendEmptyMessageDelayed(1,5000);
            }
        }
    };
}
