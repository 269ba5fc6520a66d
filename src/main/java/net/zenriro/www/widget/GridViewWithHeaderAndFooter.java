/*
 * Lets a GridView show extra views after its adapter's items by wrapping the adapter that is set
 * in an inner adapter that appends a shared footer list. Adding or removing a footer refreshes the
 * wrapper, and changes in the wrapped adapter are forwarded to it. Positions below the wrapped
 * count go to the wrapped adapter, and the rest index the footer list.
 */
package net.zenriro.www.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 可以在末尾添加底部视图的GridView，底部视图排在适配器的条目之后
 */
public class GridViewWithHeaderAndFooter extends GridView {
    private final List<View> footers = new ArrayList<View>();
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A footer added before setAdapter is kept in the list and appears once the wrapper exists;
     * after that the wrapper is told to refresh.
     */
    public void addFooterView(View view) {
        footers.add(view);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    public void removeFooterView(View view) {
        footers.remove(view);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each call builds a new wrapper. The adapter must not be null, because the wrapper
        // registers an observer on it.
        footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's changes, so the grid counts the rows again when items
            // are added by paging or refreshing.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // With 20 items and one footer the grid reports 21 rows, and position 20 maps to
            // footers.get(20 - 20).
            return adapter.getCount() + footers.size();
        }

        @Override
        public Object getItem(int position) {
            int count = adapter.getCount();
            return position < count ? adapter.getItem(position) : footers.get(position - count);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions for items and footers alike, so the wrapped adapter's own ids are
            // not used.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Footer rows get ITEM_VIEW_TYPE_IGNORE, so the grid never hands a footer back as a
            // convertView for an item row.
            return position < adapter.getCount() ? adapter.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Footers are disabled (see isEnabled), so not every row is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position < adapter.getCount() && adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int count = adapter.getCount();
            return position < count ? adapter.getView(position, convertView, parent) : footers.get(position - count);
        }
    }
}
