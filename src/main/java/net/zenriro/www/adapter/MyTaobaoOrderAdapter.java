package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MyTaobaoOrder;
import net.zenriro.www.network.MQuery;

/**
 * @description 商城订单列表
 */
public class MyTaobaoOrderAdapter extends BaseAdapter {
    private final List<MyTaobaoOrder> list;
    private final Context context;

    public MyTaobaoOrderAdapter(List<MyTaobaoOrder> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_taobao_order, parent, false);
        }
        MyTaobaoOrder item = list.get(position);
        MQuery mq = new MQuery(convertView);
        mq.id(R.id.tv_order).text("订单号：" + item.getOrderId());
        mq.id(R.id.tv_title).text(item.getGoods_title());
        mq.id(R.id.tv_price).text("付款：¥" + item.getPayment());
        mq.id(R.id.tv_fanli).text("返利：¥" + item.getFanli());
        mq.id(R.id.tv_time).text(item.getCreateDate());
        return convertView;
    }
}
