/*
 * Shared base for BaseAdapter lists and grids where every row uses one layout. It reports the list
 * size, inflates the layout only when no recycled view is passed in, and hands each view with a
 * fresh MQuery to the subclass's bind.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.zenriro.www.network.MQuery;

/**
 * @description 列表、网格适配器的共同部分：每个条目用一个布局显示
 */
public abstract class ListItemAdapter<T> extends BaseAdapter {
    protected final List<T> list;
    protected final Context context;
    /**
     * Layout resource used for every row; since all rows share it, any recycled convertView fits.
     */
    private final int layout;

    protected ListItemAdapter(List<T> list, Context context, int layout) {
        this.list = list;
        this.context = context;
        this.layout = layout;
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
        // The row id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // bind also runs on recycled views, so it must set every field it shows or the previous
        // row's content stays visible.
        bind(convertView, new MQuery(convertView), list.get(position));
        return convertView;
    }

    /** 把条目的内容填进它的视图 */
    protected abstract void bind(View view, MQuery mq, T item);
}
