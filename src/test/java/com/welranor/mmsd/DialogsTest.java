/*
 * Robolectric tests of two dialogs: the agreement dialog opened through
 * LoadingActivity.getAgreement, and TipDialog2, which counts watched ads. They check the text
 * shown, the order of listener calls and that each dialog closes when expected.
 */
package com.welranor.mmsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welranor.mmsd.bean.AgreementBean;
import com.welranor.mmsd.ui.LoadingActivity;
import com.welranor.mmsd.ui.MainActivity;
import com.welranor.mmsd.ui.dialog.TipDialog2;
import com.welranor.mmsd.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Lets answers still under way arrive before the looper is reset, which drops them. */
    @After
    public void settle() throws InterruptedException {
        Thread.sleep(300);
    }

    @Test
    public void agreementShowsPolicyAndItsButtonClosesIt() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The bean has code 200 and a policy text; the test then checks only the dialog that
        // results.
        activity.getAgreement(new Gson().fromJson("{'code':200,'data':{'privacyPolicy':'隐私政策'}}", AgreementBean.class), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("隐私政策", text(dialog, R.id.content));
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tipDialogCountsAdsAndClosesAtThree() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts the stored ad count at 1, so the button reads 1/3 and two more addNum calls reach
        // 3.
        SpUtils.putInt(activity, "adsNum", 1);
        List<String> calls = new ArrayList<>();
        TipDialog2 dialog = new TipDialog2(activity, "看3次广告解锁");
        dialog.setTipListener(new TipDialog2.TipListener() {
            @Override
            public void sure() {
                calls.add("sure");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        });
        dialog.show();
        assertEquals("看3次广告解锁", text(dialog, R.id.content));
        assertEquals("看广告（1/3）", text(dialog, R.id.sure));
        // The click reports sure but neither closes the dialog nor adds to the count; the count
        // moves only through addNum.
        dialog.findViewById(R.id.sure).performClick();
        dialog.addNum();
        assertTrue(dialog.isShowing());
        // 1 + 2 = 3 closes the dialog and calls close once, after sure.
        dialog.addNum();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("sure", "close"), calls);
    }
}
