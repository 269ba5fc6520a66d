/*
 * Fills each order row with order number, goods title, payment, rebate and creation time, adding
 * Chinese labels and a ¥ sign to the stored strings.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MyTaobaoOrder;
import net.zenriro.www.network.MQuery;

/**
 * @description 商城订单列表
 */
public class MyTaobaoOrderAdapter extends ListItemAdapter<MyTaobaoOrder> {

    public MyTaobaoOrderAdapter(List<MyTaobaoOrder> list, Context context) {
        super(list, context, R.layout.item_taobao_order);
    }

    @Override
    protected void bind(View view, MQuery mq, MyTaobaoOrder item) {
        mq.id(R.id.tv_order).text("订单号：" + item.getOrderId());
        mq.id(R.id.tv_title).text(item.getGoods_title());
        // Example: payment "59.00" shows "付款：¥59.00".
        mq.id(R.id.tv_price).text("付款：¥" + item.getPayment());
        mq.id(R.id.tv_fanli).text("返利：¥" + item.getFanli());
        mq.id(R.id.tv_time).text(item.getCreateDate());
    }
}
