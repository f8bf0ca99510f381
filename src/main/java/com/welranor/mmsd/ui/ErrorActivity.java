/*
 * Screen that only sets the activity_error layout and keeps BaseActivity's empty setup hooks.
 */
package com.welranor.mmsd.ui;

import com.welranor.mmsd.R;
import com.welranor.mmsd.ui.tools.BaseActivity;

public class ErrorActivity extends BaseActivity {

    @Override
    public int setLayout() {
        return R.layout.activity_error;
    }
}
