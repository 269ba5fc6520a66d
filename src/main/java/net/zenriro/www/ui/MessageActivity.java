/*
 * Builds the message-centre list from two server calls made in order, then fetches user info.
 * initView sends the system-message request (type "2") when a token exists, otherwise it opens
 * login. That response adds the system entry and always triggers the personal request (type "1").
 * The personal handler adds the personal entry plus two fixed entries, binds the adapter and
 * requests info. The info response stores is_bindordernum in the static bind field.
 */
package net.zenriro.www.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.adapter.MyMessageAdapter;
import net.zenriro.www.dao.BaseActivity;
import net.zenriro.www.enty.MyMessage;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.utils.SPUtils;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.Token;

public class MessageActivity extends BaseActivity implements NetAccess.NetAccessListener {
    private MQuery mq;
    /**
     * Entries are appended on each response and never cleared here. On a full run the order is
     * system, personal, assistant, service.
     */
    private List<MyMessage> list = new ArrayList<MyMessage>();
    /**
     * Static, so the value outlives this activity. It is written only by a successful "get"
     * response.
     */
    public static String bind;
    private String xt_mail_num, my_mail_num;
    private MyMessage m;
    private MyMessageAdapter adapter;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);

    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text("消息中心");
        mq.id(R.id.back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getData(String type) {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("type", type);
        map.put("token", Token.getToken(this));

        // Type "1" uses flag "my" and any other type uses "sys"; both post to the same URL.
        if (type.equals("1")) {
            mq.request().setSignedParams(map).setFlag("my")
                    .byPost(Urls.message, this);
        }else {
            mq.request().setSignedParams(map).setFlag("sys")
                    .byPost(Urls.message, this);

        }
    }


    private void getInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        // Reads the token from preferences and adds the sign by hand, unlike getData, which uses
        // Token.getToken and setSignedParams.
        map.put("token", SPUtils.getPrefString(this, "token", ""));
        map.put("sign", Sign.getSign("token" + SPUtils.getPrefString(this, "token", "")));
        mq.request().setParams(map).setFlag("get")
                .byPost(Urls.info, this);
    }

    @Override
    public void initView() {
       // An empty token opens LoginActivity and finishes, so nothing is requested.
       if (Token.getToken(this).equals("")) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            getData("2");
        }
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        JSONArray jsarr;
        JSONObject data;
        JSONObject json = null;
        try {
            json = JSONObject.parseObject(object);

            if (flag.equals("my")) {
                if (NetResult.isSuccess(MessageActivity.this, success, object, error)) {
                    jsarr = json.getJSONArray("data");

                    // Only the first element of "data" is shown. An empty array gives a
                    // placeholder entry whose last argument is "2".
                    if (jsarr.size() != 0) {
                        data = jsarr.getJSONObject(0);
                        m = new MyMessage(R.drawable.m2, data.getString("title"), data.getString("time"), data.getString("msg"), data.getString("id"), "1");
                        list.add(m);

                    } else {
                        m = new MyMessage(R.drawable.m2, "我的消息", "", "专属权益、积分提醒等在这里查看哦~", "", "2");
                        list.add(m);
                    }

                }
                    // These two entries are added whether or not the personal request succeeded.
                    m = new MyMessage(R.drawable.assistant, "返利助手", "", "订单返利信息在这里查看哦~", "", "3");
                    list.add(m);
                    m = new MyMessage(R.drawable.service, "客服中心", "", "有任何问题点我为您服务哦~", "", "4");
                    list.add(m);

                // The adapter is made here, after all entries are in the list, so the list is
                // bound once per "my" response.
                adapter = new MyMessageAdapter(list, this);
                mq.id(R.id.message_list).adapter(adapter);
                getInfo();

            }
            if (flag.equals("sys")) {
                if (NetResult.isSuccess(MessageActivity.this, success, object, error)) {
                    jsarr = json.getJSONArray("data");

                    if (jsarr.size() != 0) {
                        data = jsarr.getJSONObject(0);
                        m = new MyMessage(R.drawable.m1, data.getString("title"), data.getString("time"), data.getString("msg"), data.getString("id"), "2");

                        list.add(m);
                        // Chains the personal request only after the system entry is in the list,
                        // which keeps the system entry first.
                        getData("1");
                    } else {

                        m = new MyMessage(R.drawable.m1, "系统通知", "", "暂时无消息", "", "2");
                        list.add(m);
                        getData("1");
                    }
                } else {
                    // A failed system request still triggers the personal one, but the list then
                    // has no system entry.
                    getData("1");
                }
            }
            // "success" is compared as the string "1".
            if (flag.equals("get") && json.getString("success").equals("1")) {
                bind = json.getJSONObject("data").getString("is_bindordernum");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
