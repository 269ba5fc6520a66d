/*
 * Lists the user's orders of o_type 2 from Urls.get_order, with pull-to-refresh reloading page 1
 * and scrolling to the footer appending the next page. initData shows the order area, wires the
 * "go" button, list, footer and pull-to-refresh, and initView sends the first request.
 * onAccessComplete splits on the flag: "get" switches between the empty layout and the order list
 * and installs a new adapter, while "add" appends. page, is_remove and the footer are shared state
 * in the same pattern. The footer is dropped when data runs out and re-added by the next refresh.
 */
package net.zenriro.www.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import net.zenriro.www.adapter.MyTaobaoOrderAdapter;
import net.zenriro.www.dao.BaseFragment;
import net.zenriro.www.enty.MyTaobaoOrder;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.ui.MallReturnActivity;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.Token;

public class MallOrderFragment extends BaseFragment implements
		NetAccess.NetAccessListener, View.OnClickListener {
	private View view;
	private MQuery mq;
	private List<MyTaobaoOrder> list;
	private MyTaobaoOrderAdapter adapter;
	private ListView all_list;
	private View loadMoreView;
	/**
	 * getData resets this to 1 and addData increments it before sending, so paging asks p=2, 3,
	 * and so on.
	 */
	private int page = 1;
	private boolean is_remove = false;

	PtrClassicFrameLayout mPtrFrame;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mall_order, container, false);
		return view;
	}

	@Override
	public void initData() {
		mq = new MQuery(view);
		// The order area starts visible until the first "get" response decides between it and the
		// empty layout.
		mq.id(R.id.have_order).visibility(View.VISIBLE);
		mq.id(R.id.go).clicked(this);
		// 创建ListView
		all_list = (ListView) view.findViewById(R.id.order_list);
		// 添加底部加载提示Loading布局
		loadMoreView = LayoutInflater.from(getActivity()).inflate(
				R.layout.load_more_test, null);
		all_list.addFooterView(loadMoreView);
		all_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 判断滚动到底部
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) // 加载更多功能的代码
					addData();
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		mPtrFrame = (PtrClassicFrameLayout) view
				.findViewById(R.id.rotate_header_grid_view_frame);
		// 初始化下拉刷新
		initPullToRefresh();
	}

	private void initPullToRefresh() {
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if (is_remove) {
					is_remove = false;
					// Re-adding the footer before the reload lets paging work again after a
					// previous end of list.
					all_list.addFooterView(loadMoreView);
				}
				getData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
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
	}

	private void getData() {
		page = 1;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", Token.getToken(getActivity()));
		map.put("o_type", "2");
		// The token is read once for the parameter and again for the signature, which lists each
		// pair as key followed by value.
		map.put("sign", Sign.getSign("o_type2", "token" + Token.getToken(getActivity())));
		mq.request().setParams(map).setFlag("get")
				.byPost(Urls.get_order, this);

	}

	private void addData() {
		page = page + 1;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("token", Token.getToken(getActivity()));
		map.put("o_type", "2");
		map.put("p", "" + page);
		// Same pairs as getData plus the page, e.g. page 2 adds "p2".
		map.put("sign", Sign.getSign("o_type2", "token" + Token.getToken(getActivity()), "p" + page));
		mq.request().setParams(map).setFlag("add")
				.byPost(Urls.get_order, this);
	}

	@Override
	public void onAccessComplete(boolean success, String object,
			VolleyError error, String flag) {
		try {
			// Parsed before the flag check, so an unparseable body throws for either flag and is
			// caught below.
			JSONObject json = JSONObject.parseObject(object);
			if (flag.equals("get")) {
				// Runs for every "get" response, closing the refresh header even when the request
				// failed.
				mPtrFrame.refreshComplete();
				if (NetResult.isSuccess(getActivity(), success, object, error)) {
					JSONArray jsarr = json.getJSONArray("data");
					// With no orders, only the layouts are switched; the old adapter is left in
					// place behind the hidden order area.
					if (jsarr.size() == 0) {
						// 无订单
						mq.id(R.id.emty_ly).visibility(View.VISIBLE);
						mq.id(R.id.have_order).visibility(View.GONE);
					} else {
						mq.id(R.id.emty_ly).visibility(View.GONE);
						mq.id(R.id.have_order).visibility(View.VISIBLE);
						// Fewer than 20 orders, e.g. 7, means one page holds everything, so the
						// footer is removed and is_remove lets a refresh restore it.
						if (jsarr.size() < 20) {
							is_remove = true;
							all_list.removeFooterView(loadMoreView);
						}
						list = JSON.parseArray(jsarr.toJSONString(),
								MyTaobaoOrder.class);
						adapter = new MyTaobaoOrderAdapter(list, getActivity());
						mq.id(R.id.order_list).adapter(adapter);
					}
				}
			}
			if (flag.equals("add")) {
				// Here data is read without the NetResult.isSuccess check, and a missing or empty
				// array is treated as the end of the list.
				JSONArray jsarr = json.getJSONArray("data");
				if (jsarr==null || jsarr.size() == 0) {
					is_remove = true;
					all_list.removeFooterView(loadMoreView);
				} else {
					list.addAll(JSON.parseArray(jsarr.toJSONString(),
							MyTaobaoOrder.class));
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 前往商城返利
		case R.id.go:
			// Opens the mall rebate screen from the "go" button.
			Intent intent = new Intent(getActivity(), MallReturnActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
