/*
 * Shows a vertical RecyclerView of Bill records for the "type" argument from Urls.BILLS, loading
 * the first page only once the fragment is both prepared and visible. onCreateView wires the views
 * through initData, marks isPrepared and calls lazyLoad, which calls initView only while the
 * RecyclerView has no adapter. Responses flagged "get" replace the list and adapter and reinstall
 * the scroll listener; responses flagged "add" append to the list. Paging state lives in p and in
 * the adapter's footer flag, which decides whether reaching the end asks for another page.
 */
package net.zenriro.www.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import net.zenriro.www.adapter.BillListAdapter;
import net.zenriro.www.enty.Bill;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.utils.Token;
import net.zenriro.www.widget.LazyFragment;

public class BillFragment extends LazyFragment implements NetAccess.NetAccessListener {
    private String type;
    private int p;
    private List<Bill> list;
    private MQuery mq;
    private BillListAdapter adapter;
    private View view;
    private String id;
    /**
     * Written by onScrolled and read by onScrollStateChanged to detect that the end of the list
     * was reached.
     */
    private int lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    private RecyclerView recyclerView;
    private PtrClassicFrameLayout mPtrFrame;
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_bill, container, false);
        initData();
        // isPrepared is set only after initData, so lazyLoad cannot reach initView before
        // recyclerView exists.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        // A non-null adapter means a first load already succeeded, so becoming visible again does
        // not reload. The adapter is set only on success, so after a failed first load a later
        // lazyLoad tries again.
        if (!isPrepared || !isVisible || recyclerView.getAdapter() != null) {
            return;
        }
        initView();
    }

    public void initData() {
        mq = new MQuery(view);
        type = getArguments().getString("type");
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mPtrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.rotate_header_grid_view_frame);
        initPullToRefresh();
    }

    public void initView() {
        getData(true);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        try {
            if (flag.equals("get")) {
                // The refresh is completed before the success check, so the header closes on
                // failure too.
                mPtrFrame.refreshComplete();
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONObject json = JSONObject.parseObject(object);
                    JSONArray jsarr = json.getJSONArray("data");
                    list = JSON.parseArray(jsarr.toJSONString(), Bill.class);
                    adapter = new BillListAdapter(getActivity(), list);
                    recyclerView.setAdapter(adapter);
                    // The footer is shown only when a full page of 20 arrived. A shorter page
                    // hides it, and the scroll listener then stops paging.
                    if (jsarr.size() < 20) {
                        adapter.isShowFooter(false);
                    } else {
                        adapter.isShowFooter(true);
                    }
                    // The old listeners are cleared first; otherwise every refresh would stack
                    // another listener, and one scroll would call addData several times.
                    recyclerView.clearOnScrollListeners();
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            // For example, with an item count of 21, paging starts when scrolling
                            // stops with lastVisibleItem at 20 and the footer flag on.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()
                                    && adapter.isShowFooter()) {
                                addData();
                            }
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        }
                    });
                }
            }
            if (flag.equals("add")) {
                if (NetResult.isSuccess(getActivity(), success, object, error)) {
                    JSONObject json = JSONObject.parseObject(object);
                    JSONArray jsarr = json.getJSONArray("data");
                    // The footer flag is updated before appending, so the next scroll check uses
                    // this page's size.
                    if (jsarr.size() < 20) {
                        adapter.isShowFooter(false);
                    } else {
                        adapter.isShowFooter(true);
                    }
                    list.addAll(JSON.parseArray(jsarr.toJSONString(), Bill.class));
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first load passes true, which calls showDialog(false). A pull-to-refresh passes false
     * and keeps the request's default dialog setting.
     */
    private void getData(boolean dialog) {
        p = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("p", p + "");
        map.put("token", Token.getToken(getActivity()));
        if (!dialog) {
            mq.request().setSignedParams(map).setFlag("get").byPost(Urls.BILLS, this);
        } else {
            mq.request().setSignedParams(map).setFlag("get").showDialog(false).byPost(Urls.BILLS, this);
        }

    }

    private void addData() {
        // The page number is raised before sending and is not restored if the request fails.
        p++;
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("p", p + "");
        map.put("token", Token.getToken(getActivity()));
        mq.request().setSignedParams(map).setFlag("add").byPost(Urls.BILLS, this);
    }

    private void initPullToRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }
}
