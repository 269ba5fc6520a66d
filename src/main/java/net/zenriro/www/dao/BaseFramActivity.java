/*
 * Same startup order as BaseActivity, but on a FragmentActivity. After super.onCreate it calls
 * createActivity, then initData, then initView.
 */
package net.zenriro.www.dao;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * @description 承载Fragment的页面基类，与 BaseActivity 相同的调用顺序
 */
public abstract class BaseFramActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createActivity(savedInstanceState);
        initData();
        initView();
    }

    public abstract void createActivity(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
