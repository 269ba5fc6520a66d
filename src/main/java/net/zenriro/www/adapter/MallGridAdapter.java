package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MallGrid;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 合作商城网格
 */
public class MallGridAdapter extends BaseAdapter {
    private final List<MallGrid> list;
    private final Context context;

    public MallGridAdapter(List<MallGrid> list, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_grid, parent, false);
        }
        MallGrid item = list.get(position);
        MQuery mq = new MQuery(convertView);
        mq.id(R.id.tv_title).text(item.getName());
        mq.id(R.id.tv_fanli).text(item.getFanli());
        ImageUtils.setImage(context, item.getImg(), (ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
