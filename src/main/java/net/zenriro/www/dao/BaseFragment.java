/*
 * Lets the subclass build the fragment's view in createView, then runs initData and initView
 * before the view is returned to the platform.
 */
package net.zenriro.www.dao;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @description Fragment基类：createView 之后依次调用 initData、initView
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // Both steps run before onCreateView returns, so Fragment.getView() is still null here.
        // Subclasses must reach their views through the one createView returned.
        initData();
        initView();
        return view;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initView();
}
