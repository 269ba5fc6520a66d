/*
 * Lazily loads a list of items for one category (cid, read from the "type" argument) from
 * Urls.GOODSLIST. It fetches the first page only when the fragment is both prepared and visible,
 * then appends later pages when the list is scrolled to its footer. onCreateView sets isPrepared,
 * builds the list through initData and then calls lazyLoad. The visibility callbacks of
 * LazyFragment can also call lazyLoad. Responses are routed by flag: "get" installs a new adapter,
 * "add" appends to it. The footer is removed for good once a page returns fewer than 20 items.
 */
package net.zenriro.www.fragment;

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

import java.util.HashMap;
import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.adapter.QiangAdapter;
import net.zenriro.www.enty.Qiang;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.widget.LazyFragment;

public class LingFragment extends LazyFragment implements NetAccess.NetAccessListener {

	private View view;
	private ListView listView;
	private View loadMoreView;
	private MQuery mq;
	/**
	 * Index of the last visible row, kept by onScroll, e.g. first visible 15 with 6 visible gives
	 * 20.
	 */
	private int visibleLastIndex = 0;
	private QiangAdapter adapter;
	private int page;
	private String cid;
	private List<Qiang> list;
	private boolean isPrepared;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_ling, container, false);
		isPrepared = true;
		mq = new MQuery(view);
		// Requires arguments carrying "type", otherwise getArguments() is null and this throws.
		cid = getArguments().getString("type");
		// initData must run before lazyLoad, which reads listView.
		initData();
		lazyLoad();
		return view;
	}

	@Override
	protected void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
		// getAdapter() stays null until the first "get" response, so returning to the fragment
		// later does not refetch.
		if (listView.getAdapter() == null) {
			getData();
		}
	}

	// 初始化列表和滚动加载
	public void initData() {
		loadMoreView = LayoutInflater.from(getActivity()).inflate(
				R.layout.load_more_test, null);
		listView = (ListView) view.findViewById(R.id.list_lingjuangou);
		listView.addFooterView(loadMoreView);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (adapter == null) {
					return;
				}
				// Item rows sit at 0..count-1 and the footer at count, so with 20 items the load
				// fires when row 20 (the footer) is last visible. Once the footer is removed, that
				// index can't be reached and no more loads fire.
				int lastIndex = adapter.getCount();
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex == lastIndex) {
					addData();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});

	}

	private void getData() {
		page = 1;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("cid", cid);
		// The first page sends no p parameter.
		mq.request().setSignedParams(map).showDialog(false).setFlag("get")
				.byPost(Urls.GOODSLIST, this);
	}

	private void addData() {
		page = page + 1;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("p", "" + page);
		map.put("cid", cid);
		mq.request().setSignedParams(map).setFlag("add")
				.byPost(Urls.GOODSLIST, this);
	}

	@Override
	public void onAccessComplete(boolean success, String object,
			VolleyError error, String flag) {
		if (flag.equals("get")) {
			if (NetResult.isSuccess(getActivity(), success, object, error)) {
				JSONObject json = JSONObject.parseObject(object);
				JSONArray jsarr = json.getJSONObject("data").getJSONArray(
						"list");
				list = JSON.parseArray(jsarr.toJSONString(), Qiang.class);
				adapter = new QiangAdapter(getActivity(), list);
				listView.setAdapter(adapter);
				// A short first page means there is nothing more, so the footer goes at once.
				if (jsarr.size() < 20) {
					listView.removeFooterView(loadMoreView);
				}
			}
		}
		if (flag.equals("add")) {
			if (NetResult.isSuccess(getActivity(), success, object, error)) {
				JSONObject json = JSONObject.parseObject(object);
				JSONArray jsarr = json.getJSONObject("data").getJSONArray(
						"list");
				list.addAll(JSON.parseArray(jsarr.toJSONString(), Qiang.class));
				if (jsarr.size() < 20) {
					listView.removeFooterView(loadMoreView);
				}
			}
			// Runs for every "add" response, including failed ones; it needs adapter, which the
			// scroll check guarantees is already set.
			adapter.notifyDataSetChanged();
		}
	}
}
