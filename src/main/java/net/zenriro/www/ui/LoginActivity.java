/*
 * Login page: it posts the username, the password and their signature. On success it either saves
 * the token and phone and closes, or, when the account has no phone, passes the token to
 * LoginPhoneActivity and waits for its result. NetResult checks the reply first, so the branch
 * below runs only on JSON whose success field is "1".
 */
package net.zenriro.www.ui;

import android.content.Intent;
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
import net.zenriro.www.utils.SPUtils;
import net.zenriro.www.utils.Sign;

/**
 * @description 账号密码登录，账号未绑定手机时先去绑定
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    private MQuery mq;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text("登录");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.btn_login).clicked(this);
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
            case R.id.btn_login:
                String username = mq.id(R.id.et_username).getText();
                String password = mq.id(R.id.et_password).getText();
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("username", username);
                map.put("password", password);
                // Sign sorts its parts, so argument order doesn't matter; e.g. username a and
                // password b hash "passwordbusernamea".
                map.put("sign", Sign.getSign("username" + username, "password" + password));
                // The flag login is matched in onAccessComplete. An Activity-based MQuery gives
                // NetAccess an Activity context, so a progress dialog shows while the request
                // runs.
                mq.request().setParams(map).setFlag("login").byPost(Urls.login, this);
                break;
        }
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (flag.equals("login") && NetResult.isSuccess(this, success, object, error)) {
            JSONObject data = JSONObject.parseObject(object).getJSONObject("data");
            String token = data.getString("token");
            // TextUtils.isEmpty treats a missing (null) phone and an empty one alike.
            if (TextUtils.isEmpty(data.getString("phone"))) {
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                intent.putExtra("token", token);
                // The token is not saved on this branch; it travels only in the Intent.
                startActivityForResult(intent, 1);
            } else {
                SPUtils.setPrefString(this, "token", token);
                SPUtils.setPrefString(this, "user_phone", data.getString("phone"));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 closes this page as well; any other result leaves login open.
        // requestCode is not checked.
        if (resultCode == 2) {
            finish();
        }
    }
}
