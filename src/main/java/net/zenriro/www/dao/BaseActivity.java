/*
 * After the platform's onCreate, runs createActivity, initData and initView in that order.
 * Subclasses set their content view in createActivity so that the later steps can find their
 * views.
 */
package net.zenriro.www.dao;

import android.app.Activity;
import android.os.Bundle;

/**
 * @description 页面基类：依次调用 createActivity、initData、initView
 */
public abstract class BaseActivity extends Activity {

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
