package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.HighReturn;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 商品网格
 */
public class HighReturnAdapter extends BaseAdapter {
    private final List<HighReturn> list;
    private final Context context;

    public HighReturnAdapter(List<HighReturn> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_high_return, parent, false);
        }
        HighReturn item = list.get(position);
        MQuery mq = new MQuery(convertView);
        mq.id(R.id.tv_title).text(item.getGoods_title());
        mq.id(R.id.tv_price).text("¥" + item.getGoods_price());
        mq.id(R.id.tv_fanli).text("返" + item.getFanli());
        ImageUtils.setImage(context, item.getGoods_img(), (ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
