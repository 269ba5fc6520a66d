/*
 * Brand detail page: shows the title and percent passed in the launching Intent, loads the banner
 * from the passed image URL, and closes on back.
 */
package net.zenriro.www.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import net.zenriro.www.R;
import net.zenriro.www.dao.BaseActivity;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 品牌详情：品牌名、横幅图与返利比例
 */
public class BrandDetailActivity extends BaseActivity {
    private MQuery mq;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_brand_detail);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        // title, percent and img all come from Intent extras; a missing extra gives null.
        mq.id(R.id.tv_title).text(getIntent().getStringExtra("title"));
        mq.id(R.id.tv_percent).text(getIntent().getStringExtra("percent"));
        mq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // The banner is requested after initData and appears when the bitmap arrives.
        ImageUtils.setImage(this, getIntent().getStringExtra("img"), (ImageView) findViewById(R.id.iv_banner));
    }
}
