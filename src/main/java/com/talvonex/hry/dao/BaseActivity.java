package com.talvonex.hry.dao;

/**
 * @description 与 net.zenriro.www.dao.BaseActivity 相同的页面基类
 */
public abstract class BaseActivity extends net.zenriro.www.dao.BaseActivity {
}
