/*
 * Lists HotBrand entries from Urls.brand with sort "2" in a ListView, with pull-to-refresh, paging
 * through a load-more footer, and a tap that opens BrandDetailActivity. initData wires the views,
 * footer, scroll listener and refresh handler, and initView issues the first getData and installs
 * the click handler. onAccessComplete replaces the list and adapter for "get" responses and
 * appends for "add" responses. is_remove records that the footer was removed so a refresh can
 * re-add it, and is_refresh changes how getData asks for a dialog.
 */
package net.zenriro.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.adapter.HotBrandAdapter;
import net.zenriro.www.dao.BaseFragment;
import net.zenriro.www.enty.HotBrand;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.ui.BrandDetailActivity;
import net.zenriro.www.utils.Sign;

public class ComingBrandFragment extends BaseFragment implements NetAccess.NetAccessListener {
    private ListView all_list;
    private View view;
    private List<HotBrand> list;
    private MQuery mq;
    private int page;
    private HotBrandAdapter adapter;
    private View loadMoreView;
    /**
     * Becomes true on the first pull-to-refresh and is never reset, so every later getData uses
     * the request's default dialog setting.
     */
    private boolean is_refresh = false;
    private boolean is_remove = false;
    PtrClassicFrameLayout mPtrFrame;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coming, container, false);
        return view;
    }

    @Override
    public void initData() {
        mq = new MQuery(view);
        all_list = (ListView) view.findViewById(R.id.hot_brand_list);
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_test, null);
        // The footer is added here, before any adapter is set, and comes back only through a
        // refresh.
        all_list.addFooterView(loadMoreView);
        all_list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts when scrolling stops with the last position, the footer, in view.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {
                    addData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_grid_view_frame);
        initPullToRefresh();
    }

    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The footer is re-added only if it was removed, so it is never attached twice.
                if (is_remove) {
                    is_remove = false;
                    all_list.addFooterView(loadMoreView);
                }
                is_refresh = true;
                getData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void initView() {
        getData();
        mq.id(R.id.hot_brand_list).itemClicked(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps past the data, such as on the footer. With 20 brands, the footer
                // sits at position 20 and returns here.
                if (list == null || position >= list.size()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), BrandDetailActivity.class);
                intent.putExtra("title", list.get(position).getName());
                intent.putExtra("img", list.get(position).getBanner());
                intent.putExtra("dp_id", list.get(position).getDp_id());
                intent.putExtra("type", "2");
                // The label is the fixed prefix followed by returnbili and a percent sign.
                intent.putExtra("percent", "最高返" + list.get(position).getReturnbili() + "%");
                startActivity(intent);
            }
        });
    }

    private void getData() {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", "2");
        map.put("p", page + "");
        map.put("num", "20");
        map.put("sign", Sign.getSign("p" + page, "sort2", "num20"));
        // Before the first pull, is_refresh is false, so the initial load calls showDialog(false).
        if (is_refresh)
            mq.request().setParams(map).setFlag("get").byPost(Urls.brand, this);
        else
            mq.request().setParams(map).setFlag("get").showDialog(false).byPost(Urls.brand, this);
    }

    private void addData() {
        page++;
        HashMap<String, String> map = new HashMap<>();
        map.put("p", page + "");
        map.put("sort", "2");
        map.put("sign", Sign.getSign("p" + page, "sort2", "p" + page));
        mq.request().setParams(map).setFlag("add").byPost(Urls.brand, this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        try {
            if (flag.equals("get")) {
                mPtrFrame.refreshComplete();
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONObject json = JSONObject.parseObject(object);
                    JSONArray jsarr = json.getJSONArray("data");
                    // Fewer than 10 brands on the first page removes the footer, and is_remove
                    // lets a refresh put it back.
                    if (jsarr.size() < 10) {
                        is_remove = true;
                        all_list.removeFooterView(loadMoreView);
                    }
                    list = JSON.parseArray(jsarr.toJSONString(), HotBrand.class);
                    adapter = new HotBrandAdapter(list, getActivity());
                    mq.id(R.id.hot_brand_list).adapter(adapter);
                }
            }
            if (flag.equals("add")) {
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONObject json = JSONObject.parseObject(object);
                    JSONArray jsarr = json.getJSONArray("data");
                    // A null or empty page ends paging. Any non-empty page is appended whatever
                    // its size, so paging continues until an empty page arrives.
                    if (jsarr == null || jsarr.size() == 0) {
                        is_remove = true;
                        all_list.removeFooterView(loadMoreView);
                    } else {
                        // The list from an earlier "get" response must already exist; new brands
                        // are added to that same list, which the adapter displays.
                        list.addAll(JSON.parseArray(jsarr.toJSONString(), HotBrand.class));
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
