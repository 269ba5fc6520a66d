/*
 * Fills each grid cell with a product's title, price and rebate text, and loads its image from the
 * network into the cell's ImageView.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.HighReturn;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 商品网格
 */
public class HighReturnAdapter extends ListItemAdapter<HighReturn> {

    public HighReturnAdapter(List<HighReturn> list, Context context) {
        super(list, context, R.layout.item_high_return);
    }

    @Override
    protected void bind(View view, MQuery mq, HighReturn item) {
        mq.id(R.id.tv_title).text(item.getGoods_title());
        // Price and rebate are strings printed with a prefix, e.g. goods_price "25.9" shows
        // "¥25.9" and fanli "3" shows "返3".
        mq.id(R.id.tv_price).text("¥" + item.getGoods_price());
        mq.id(R.id.tv_fanli).text("返" + item.getFanli());
        // The load is asynchronous, so the bitmap appears only when the response arrives.
        ImageUtils.setImage(context, item.getGoods_img(), (ImageView) view.findViewById(R.id.iv_img));
    }
}
