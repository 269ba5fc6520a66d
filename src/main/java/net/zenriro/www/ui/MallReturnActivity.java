/*
 * Hosts a single MallHotFragment under a title bar whose back button closes the screen. initView
 * attaches the fragment, with an empty "arg" argument, to layout_fragm under tag "0".
 */
package net.zenriro.www.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import net.zenriro.www.R;
import net.zenriro.www.dao.BaseFramActivity;
import net.zenriro.www.fragment.MallHotFragment;
import net.zenriro.www.network.MQuery;

/**
 * @description 商城返利页面
 */
public class MallReturnActivity extends BaseFramActivity implements View.OnClickListener {

    private Fragment[] fragments;
    private FragmentManager fragmentManager;
    private MQuery mq;


    @Override
    public void createActivity(Bundle savedInstanceState) {

        setContentView(R.layout.activity_mall_return);

    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text("商城返利");
        mq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        fragmentManager = getSupportFragmentManager();

        // Array of one; index 0 is the only fragment added or shown.
        fragments = new Fragment[1];
        fragments[0] = new MallHotFragment();
        Bundle bundle = new Bundle();
        bundle.putString("arg", "");
        fragments[0].setArguments(bundle);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.layout_fragm, fragments[0], "0");
        ft.show(fragments[0]);

        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // risk of the change being lost when state is restored.
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onClick(View v) {

    }


}
