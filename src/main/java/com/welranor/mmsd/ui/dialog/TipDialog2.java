/*
 * Shows a dialog that cannot be cancelled, with a message and a button counting ads watched out of
 * 3. The count is a static field shared by all instances and is reloaded from SpUtils key "adsNum"
 * when the dialog is created. Each addNum call raises it, and at 3 or more, with a listener set,
 * the dialog closes and calls close. Clicking the button calls the listener's sure, so
 * setTipListener must be called before then.
 */
package com.welranor.mmsd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welranor.mmsd.R;
import com.welranor.mmsd.utils.SpUtils;
import com.welranor.mmsd.utils.StringUtils;

public class TipDialog2 extends Dialog {

    private Context context;
    private TextView content, sure;
    private String mContent;

    //已看广告次数
    private static int num;
    private TipListener tipListener;

    public TipDialog2(Context context, String mContent) {
        super(context, R.style.UpdataDialog);
        this.context = context;
        this.mContent = mContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip2);
        content = findViewById(R.id.content);
        sure = findViewById(R.id.sure);
        // The back key and outside taps cannot dismiss it, so it leaves only through dismiss in
        // addNum or by caller code.
        setCancelable(false);

        init();
    }

    private void init() {
        if (!StringUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }
        // Overwrites the shared static count each time a dialog is created; nothing here writes
        // "adsNum" back.
        num = SpUtils.getInt(context, "adsNum", 0);
        sure.setText("看广告（" + num + "/3）");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipListener.sure();
            }
        });
    }


    public void addNum() {
        num++;
        // With num at 2, one call makes it 3, dismisses the dialog and calls close; without a
        // listener the count keeps rising past 3.
        if (tipListener != null && num >= 3) {
            dismiss();
            tipListener.close();
        }
        sure.setText("看广告（" + num + "/3）");
    }

    public void setTipListener(TipListener tipListener) {
        this.tipListener = tipListener;
    }

    public interface TipListener {
        void sure();

        void close();
    }

}
