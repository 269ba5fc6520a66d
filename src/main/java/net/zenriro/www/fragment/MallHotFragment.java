/*
 * Fills a grid with mall entries of one type, taken from the "arg" argument, by POSTing that type
 * plus the user token to Urls.mall. The request is sent from onResume, so each time the fragment
 * resumes the grid is rebuilt with a new adapter. createView sets up mq, which getData and the
 * response handler both use. initData and initView do nothing.
 */
package net.zenriro.www.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import net.zenriro.www.R;
import net.zenriro.www.adapter.MallGridAdapter;
import net.zenriro.www.dao.BaseFragment;
import net.zenriro.www.enty.MallGrid;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.Token;

public class MallHotFragment extends BaseFragment implements NetAccess.NetAccessListener {

	private View view;
	private MQuery mq;
	private MallGridAdapter adapter;
	private ArrayList<MallGrid> list;

	public MallHotFragment() {
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_mall_item, container, false);
		mq = new MQuery(view);
		return view;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initView() {
	}

	private void getData(String type) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		map.put("token", Token.getToken(getActivity()));
		// The signature arguments repeat each parameter as key followed by value, reading the
		// token a second time.
		map.put("sign", Sign.getSign("type" + type, "token" + Token.getToken(getActivity())));
		mq.request().setParams(map)
				.byPost(Urls.mall, this);
	}

	@Override
	public void onAccessComplete(boolean success, String object,
			VolleyError error, String flag) {
		try {
			// Parsing happens before the success check, so a null or malformed body throws and is
			// only printed by the catch below.
			JSONObject json = JSONObject.parseObject(object);
			if (NetResult.isSuccess(getActivity(), success, object, error)) {
				JSONArray jsarr = json.getJSONArray("data");
				list = (ArrayList<MallGrid>) JSON.parseArray(
						jsarr.toJSONString(), MallGrid.class);
				adapter = new MallGridAdapter(list, getActivity());
				mq.id(R.id.mall_grid).adapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Requires arguments with "arg". The request repeats on every resume.
		getData(getArguments().getString("arg"));
	}
}
