/*
 * Fills each coupon product row with title, price and coupon text, and loads the product image
 * from the network into the row's ImageView.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.Qiang;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 领券商品列表
 */
public class QiangAdapter extends ListItemAdapter<Qiang> {

    /**
     * Takes the context before the list, the reverse of the other ListItemAdapter subclasses. Both
     * go straight to the base constructor.
     */
    public QiangAdapter(Context context, List<Qiang> list) {
        super(list, context, R.layout.item_qiang);
    }

    @Override
    protected void bind(View view, MQuery mq, Qiang item) {
        mq.id(R.id.tv_title).text(item.getGoods_title());
        mq.id(R.id.tv_price).text("¥" + item.getGoods_price());
        // Example: yhq_price "5" shows "5元券".
        mq.id(R.id.tv_quan).text(item.getYhq_price() + "元券");
        ImageUtils.setImage(context, item.getGoods_img(), (ImageView) view.findViewById(R.id.iv_img));
    }
}
