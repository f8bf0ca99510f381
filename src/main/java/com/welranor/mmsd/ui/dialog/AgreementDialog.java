/*
 * Dialog in the UpdataDialog style that shows the policy text given to its constructor and closes
 * when the sure button is clicked.
 */
package com.welranor.mmsd.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welranor.mmsd.R;

/**
 * 隐私政策弹窗
 */
public class AgreementDialog extends Dialog {

    private String privacyPolicy;

    public AgreementDialog(Context context, String privacyPolicy) {
        super(context, R.style.UpdataDialog);
        this.privacyPolicy = privacyPolicy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        TextView content = findViewById(R.id.content);
        // The text is applied in onCreate, which Dialog runs on the first show, so the content
        // view exists by then.
        content.setText(privacyPolicy);
        findViewById(R.id.sure).setOnClickListener(view -> dismiss());
    }
}
