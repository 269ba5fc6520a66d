package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MyMessage;
import net.zenriro.www.network.MQuery;

/**
 * @description 消息中心列表
 */
public class MyMessageAdapter extends BaseAdapter {
    private final List<MyMessage> list;
    private final Context context;

    public MyMessageAdapter(List<MyMessage> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        }
        MyMessage item = list.get(position);
        MQuery mq = new MQuery(convertView);
        ((ImageView) convertView.findViewById(R.id.iv_img)).setImageResource(item.getIcon());
        mq.id(R.id.tv_title).text(item.getTitle());
        mq.id(R.id.tv_time).text(item.getTime());
        mq.id(R.id.tv_msg).text(item.getMsg());
        return convertView;
    }
}
