/*
 * Binding form: it posts the entered account and real name together with the saved token and their
 * signature. On a successful reply it shows the reply's message and closes. The title and bound
 * phone come from Intent extras, and no request is sent unless both inputs are non-empty.
 */
package net.zenriro.www.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.HashMap;

import net.zenriro.www.R;
import net.zenriro.www.dao.BaseActivity;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.T;
import net.zenriro.www.utils.Token;

/**
 * @description 绑定或修改支付宝收款账号
 */
public class BindAlipayActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    private MQuery mq;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_alipay);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text(getIntent().getStringExtra("title"));
        // A missing phone extra shows "绑定手机：null", because string concatenation turns null into
        // that text.
        mq.id(R.id.tv_phone).text("绑定手机：" + getIntent().getStringExtra("phone"));
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.btn_commit).clicked(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit:
                String alipay = mq.id(R.id.et_alipay).getText();
                String realname = mq.id(R.id.et_realname).getText();
                // Empty input stops here with a toast and no request.
                if (TextUtils.isEmpty(alipay) || TextUtils.isEmpty(realname)) {
                    T.showMessage(this, "请填写支付宝账号和真实姓名");
                    return;
                }
                String token = Token.getToken(this);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("token", token);
                map.put("alipay", alipay);
                map.put("realname", realname);
                // The parts match the map entries apart from sign itself; Sign sorts them, so
                // their order is free.
                map.put("sign", Sign.getSign("token" + token, "alipay" + alipay, "realname" + realname));
                mq.request().setParams(map).setFlag("bind").byPost(Urls.updateuser, this);
                break;
        }
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        // Every reply is handled the same way, whatever its flag. On failure NetResult has already
        // shown the reason and the page stays open.
        if (NetResult.isSuccess(this, success, object, error)) {
            // Reparsing is on JSON that NetResult has already accepted; msg is the reply's own
            // text.
            T.showMessage(this, JSONObject.parseObject(object).getString("msg"));
            finish();
        }
    }
}
