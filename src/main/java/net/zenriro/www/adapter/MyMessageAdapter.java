/*
 * Binds each message row: the icon is set at once from a drawable resource id held in the item,
 * with no network load, then the title, time and message text are filled in.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MyMessage;
import net.zenriro.www.network.MQuery;

/**
 * @description 消息中心列表
 */
public class MyMessageAdapter extends ListItemAdapter<MyMessage> {

    public MyMessageAdapter(List<MyMessage> list, Context context) {
        super(list, context, R.layout.item_message);
    }

    @Override
    protected void bind(View view, MQuery mq, MyMessage item) {
        ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(item.getIcon());
        mq.id(R.id.tv_title).text(item.getTitle());
        mq.id(R.id.tv_time).text(item.getTime());
        mq.id(R.id.tv_msg).text(item.getMsg());
    }
}
