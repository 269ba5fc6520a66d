/*
 * Feeds a RecyclerView with bill rows, plus one extra trailing row from the load-more layout when
 * showFooter is on. Item count, view type and binding all compare the position with list.size(),
 * so the footer is always the last position and is never bound.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.Bill;
import net.zenriro.www.network.MQuery;

/**
 * @description 收支明细列表，可能还有下一页时末尾显示"正在加载更多"
 */
public class BillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private final Context context;
    private final List<Bill> list;
    /**
     * Off until isShowFooter(true) is called. Setting it does not notify RecyclerView, so the
     * caller must refresh the adapter afterwards.
     */
    private boolean showFooter;

    public BillListAdapter(Context context, List<Bill> list) {
        this.context = context;
        this.list = list;
    }

    public void isShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    @Override
    public int getItemCount() {
        return list.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 10 bills with the footer on give 11 rows; positions 0 to 9 are items and
        // position 10 is the footer.
        return position < list.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ITEM ? R.layout.item_bill : R.layout.load_more_test;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. It keeps no
        // view references, so each bind looks its views up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < list.size()) {
            Bill bill = list.get(position);
            MQuery mq = new MQuery(holder.itemView);
            mq.id(R.id.tv_title).text(bill.getTitle());
            mq.id(R.id.tv_price).text(bill.getMoney());
            mq.id(R.id.tv_time).text(bill.getTime());
        }
    }
}
