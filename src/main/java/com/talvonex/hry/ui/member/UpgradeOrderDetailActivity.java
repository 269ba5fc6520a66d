/*
 * Displays the upgrade order detail screen by setting its layout resource as this activity's
 * content view when the activity is created.
 */
package com.talvonex.hry.ui.member;

import android.os.Bundle;

import com.talvonex.hry.R;
import com.talvonex.hry.dao.BaseActivity;

public class UpgradeOrderDetailActivity extends BaseActivity {

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upgrade_order_detail);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
