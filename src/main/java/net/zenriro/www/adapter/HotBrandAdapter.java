/*
 * Fills each brand row with its name and rebate text, and loads the brand's banner from the
 * network into the row's ImageView.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.HotBrand;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 品牌列表
 */
public class HotBrandAdapter extends ListItemAdapter<HotBrand> {

    public HotBrandAdapter(List<HotBrand> list, Context context) {
        super(list, context, R.layout.item_hot_brand);
    }

    @Override
    protected void bind(View view, MQuery mq, HotBrand item) {
        mq.id(R.id.tv_title).text(item.getName());
        // returnbili is wrapped in fixed text, e.g. "30" shows "最高返30%".
        mq.id(R.id.tv_fanli).text("最高返" + item.getReturnbili() + "%");
        ImageUtils.setImage(context, item.getBanner(), (ImageView) view.findViewById(R.id.iv_img));
    }
}
