/*
 * Shows a grid of HighReturn goods from Urls.goods, with pull-to-refresh and paging when the user
 * scrolls to the end. The fragment arguments pick the mode: a screen value of "0" loads by
 * category through getDetail, and any other value runs screen_goods with the keyword, price range
 * and sort. Every request reports back to onAccessComplete, which branches on the flag ("data",
 * "add" or "screen") to replace or extend the shared list and adapter. The is_remove and
 * is_remove_root flags record that the load-more footer has been taken off, so a refresh can put
 * it back before reloading. createView must run before initData, and initData before initView,
 * because each one uses fields the earlier one sets.
 */
package net.zenriro.www.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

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
import net.zenriro.www.adapter.HighReturnAdapter;
import net.zenriro.www.dao.BaseFragment;
import net.zenriro.www.enty.HighReturn;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.Token;
import net.zenriro.www.widget.GridViewWithHeaderAndFooter;

public class AllFragment extends BaseFragment implements NetAccess.NetAccessListener {
    public String type;
    private GridViewWithHeaderAndFooter all_grid;
    private View view;
    private List<HighReturn> list;
    private MQuery mq;
    /**
     * Current page number. getDetail and screen_goods reset it to 1, and addDetail raises it
     * before each next-page request. A failed request does not roll it back.
     */
    private int page;
    private String cid;
    public String screen, sort, low_price, high_price, keyword;
    private HighReturnAdapter adapter;
    /**
     * Set when an "add" response ends paging. is_remove_root below is set when the first "data"
     * page was already short. Either flag means the footer is currently off the grid.
     */
    private boolean is_remove = false;
    private boolean is_remove_root = false;
    private View loadMoreView;
    PtrClassicFrameLayout mPtrFrame;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_high_list, container, false);
        // MQuery is built on the inflated root, so later mq.id lookups find views inside this
        // fragment's layout.
        mq = new MQuery(view);
        return view;
    }

    @Override
    public void initData() {
        all_grid = (GridViewWithHeaderAndFooter) view.findViewById(R.id.high_grid);
        // getArguments() is used without a null check. screen must also be present, because the
        // equals call below would throw on a null value.
        type = getArguments().getString("type");
        cid = getArguments().getString("arg");
        screen = getArguments().getString("screen");
        sort = getArguments().getString("sort");
        low_price = getArguments().getString("low_price");
        high_price = getArguments().getString("high_price");
        keyword = getArguments().getString("keyword");
        // The footer is inflated with no parent and added once here. Paging removes it, and a
        // refresh re-adds it.
        loadMoreView = LayoutInflater.from(getActivity()).inflate(R.layout.load_more_test, null);
        all_grid.addFooterView(loadMoreView);
        if (screen.equals("0"))
            getDetail(cid, type);
        else
            screen_goods(keyword, low_price, high_price, sort);
    }


    @Override
    public void initView() {
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_grid_view_frame);
        initPullToRefresh();
        all_grid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only when scrolling stops with the last position visible, which is the
                // footer while it is attached. For example, 20 goods plus the footer give a count
                // of 21, so seeing position 20 loads the next page.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {

                    // addDetail is used in both modes; it picks the sort value itself from screen.
                    addDetail(cid, type);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Before reloading, the footer is detached from any parent and then added back, so
                // it is not added while it still belongs to another parent.
                if (is_remove || is_remove_root) {
                    is_remove = false;
                    is_remove_root = false;
                    removeInParent(loadMoreView);
                    all_grid.addFooterView(loadMoreView);
                }
                if (screen.equals("0"))
                    getDetail(cid, type);
                else
                    screen_goods(keyword, low_price, high_price, sort);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pulling must go past 1.2 times the header height to trigger a refresh. Because
        // pull-to-refresh is false, the refresh starts on release rather than during the pull.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    private void getDetail(String cid, String type) {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", "1");
        map.put("type", type);
        map.put("p", page + "");
        map.put("num", "20");
        map.put("cid", cid);
        map.put("token", Token.getToken(getActivity()));
        // The sign is built from the same name-plus-value pairs as the parameters, in this order.
        // Any parameter change has to be mirrored here, and sort is fixed to "1" in both places.
        map.put("sign", Sign.getSign("sort1", "type" + type, "p" + page, "num20", "cid" + cid, "token" + Token.getToken(getActivity())));
        map.put("is_new_app", "1");
        mq.request().setParams(map).setFlag("data").byPost(Urls.goods, this);
    }

    private void addDetail(String cid, String type) {
        page++;
        HashMap<String, String> map = new HashMap<>();
        // Category mode keeps sort "1" so the next pages match getDetail; filter mode reuses the
        // user's sort.
        map.put("sort", screen.equals("0") ? "1" : sort);
        map.put("type", type);
        map.put("p", page + "");
        map.put("num", "20");
        map.put("cid", cid);
        map.put("keyword", keyword);
        map.put("price1", low_price);
        map.put("price2", high_price);
        map.put("token", Token.getToken(getActivity()));
        // The sign reads sort back from the map, so it always matches the value that was actually
        // sent.
        map.put("sign", Sign.getSign("sort" + map.get("sort"), "type" + type, "p" + page, "num20", "cid" + cid, "keyword" + keyword, "price1" + low_price, "price2" + high_price, "token" + Token.getToken(getActivity())));
        map.put("is_new_app", "1");
        mq.request().setParams(map).setFlag("add").byPost(Urls.goods, this);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        try {
            // The response is parsed before the flag is checked. Malformed JSON or a missing data
            // array ends in the catch block below, leaving the list unchanged.
            JSONObject json = JSONObject.parseObject(object);
            if (flag.equals("data")) {
                // The refresh is completed before the success check, so the header closes even
                // when the request fails.
                mPtrFrame.refreshComplete();
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONArray jsarr = json.getJSONArray("data");
                    list = JSON.parseArray(jsarr.toJSONString(), HighReturn.class);
                    adapter = new HighReturnAdapter(list, getActivity());
                    mq.id(R.id.high_grid).adapter(adapter);
                    // Fewer than 10 items is treated as the last page, even though 20 are
                    // requested. For example, 15 items keep the footer, and the next scroll to the
                    // end asks for page 2.
                    if (jsarr.size() < 10) {
                        is_remove_root = true;
                        all_grid.removeFooterView(loadMoreView);
                    }
                }
            }
            if (flag.equals("add")) {
                JSONArray jsarr = json.getJSONArray("data");
                if (jsarr.size() == 0) {
                    // If the first page already removed the footer, it is not removed a second
                    // time, and is_remove stays false.
                    if (!is_remove_root) {
                        all_grid.removeFooterView(loadMoreView);
                        is_remove = true;
                    }
                } else {
                    // New items are appended to the same list the adapter holds, so
                    // notifyDataSetChanged is enough to show them.
                    list.addAll(JSON.parseArray(jsarr.toJSONString(), HighReturn.class));
                    if (jsarr.size() < 10) {
                        if (!is_remove_root) {
                            all_grid.removeFooterView(loadMoreView);
                            is_remove = true;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Filter results replace the list and adapter; this branch leaves the footer as it
            // was.
            if (flag.equals("screen")) {
                mPtrFrame.refreshComplete();
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONArray jsarr = json.getJSONArray("data");
                    list = JSON.parseArray(jsarr.toJSONString(), HighReturn.class);
                    adapter = new HighReturnAdapter(list, getActivity());
                    mq.id(R.id.high_grid).adapter(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a new filtered listing from page 1. The sign lists its pairs in this method's own
     * order, which differs from addDetail's.
     */
    public void screen_goods(String keyword, String low_price, String high_price, String sort) {
        page = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        map.put("type", type);
        map.put("p", page + "");
        map.put("num", "20");
        map.put("keyword", keyword);
        map.put("price1", low_price);
        map.put("price2", high_price);
        map.put("cid", cid);
        map.put("token", Token.getToken(getActivity()));
        map.put("sign", Sign.getSign("sort" + sort, "type" + type, "p" + page, "num20", "keyword" + keyword, "price1" + low_price, "price2" + high_price, "cid" + cid, "token" + Token.getToken(getActivity())));
        map.put("is_new_app", "1");
        mq.request().setParams(map).setFlag("screen").byPost(Urls.goods, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Detaches the view from whatever parent holds it; nothing happens if it is already detached.
     */
    private void removeInParent(View child) {
        if (child.getParent() != null) {
            ViewGroup parent = (ViewGroup) child.getParent();
            parent.removeView(child);
        }
    }
}
