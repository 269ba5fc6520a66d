/*
 * Fills each partner mall cell with its name and rebate text, and loads its image from the network
 * into the cell's ImageView.
 */
package net.zenriro.www.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.enty.MallGrid;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.utils.ImageUtils;

/**
 * @description 合作商城网格
 */
public class MallGridAdapter extends ListItemAdapter<MallGrid> {

    public MallGridAdapter(List<MallGrid> list, Context context) {
        super(list, context, R.layout.item_mall_grid);
    }

    @Override
    protected void bind(View view, MQuery mq, MallGrid item) {
        mq.id(R.id.tv_title).text(item.getName());
        // fanli is shown exactly as stored, with no prefix or unit added.
        mq.id(R.id.tv_fanli).text(item.getFanli());
        ImageUtils.setImage(context, item.getImg(), (ImageView) view.findViewById(R.id.iv_img));
    }
}
