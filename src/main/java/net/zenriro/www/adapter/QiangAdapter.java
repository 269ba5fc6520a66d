package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.Qiang;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 领券商品列表
 */
public class QiangAdapter extends BaseAdapter {
    private final List<Qiang> list;
    private final Context context;

    public QiangAdapter(Context context, List<Qiang> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qiang, parent, false);
        }
        Qiang item = list.get(position);
        MQuery mq = new MQuery(convertView);
        mq.id(R.id.tv_title).text(item.getGoods_title());
        mq.id(R.id.tv_price).text("¥" + item.getGoods_price());
        mq.id(R.id.tv_quan).text(item.getYhq_price() + "元券");
        ImageUtils.setImage(context, item.getGoods_img(), (ImageView) convertView.findViewById(R.id.iv_img));
        return convertView;
    }
}
