/*
 * Binds a phone number to the account whose token comes in the launching intent, using an SMS
 * code. The get-code button checks the number, starts the button timer and requests a code. The
 * commit button then takes one of two chains, chosen by the "loginType" extra. With "quickLogin"
 * the server is asked whether the phone is already linked, which may lead to two popups; otherwise
 * the code is checked first and then phone and tid are sent to update the user. Every request
 * answers through onAccessComplete, which dispatches on the flag string set on that request. Each
 * finishing chain stores token, phone and a flag in preferences, sets result code 2 and closes the
 * screen.
 */
package net.zenriro.www.ui;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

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
import net.zenriro.www.utils.TimeCountButton;
import net.zenriro.www.utils.Token;
import net.zenriro.www.weika.utils.PopupWindowUtils;

/**
 * @description 验证码登陆，绑定手机号
 */
public class LoginPhoneActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    /**
     * Number field. Its text is read again for each request and each preference write, so edits
     * made after the get-code tap still reach those calls.
     */
    private EditText phone;
    private MQuery mq;
    private Button getCode;
    private EditText tid;
    /**
     * Captured on a get-code tap or a quick-login commit. associationOperate reuses it, so the
     * number it links is the one captured then, not the field's current text.
     */
    private String mPhoneNum;
    private PopupWindowUtils mPopAssociationSuccess;
    private PopupWindowUtils mPopAskAssociation;

    /**
     * Starts as "" so the equals() check in onClick never sees null. It is replaced only when the
     * intent carries a non-empty "loginType", and then keeps that value for later taps.
     */
    private String mLoginType = "";//区分登录方式
    private TimeCountButton time;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_phone);

    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text("绑定手机号");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.tv_tid).visibility(View.VISIBLE);
        mq.id(R.id.btn_commit).clicked(this);
        mq.id(R.id.order_text).visibility(View.VISIBLE);

        phone = (EditText) findViewById(R.id.edit_phone);
        phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        tid = (EditText) findViewById(R.id.tv_tid);
        getCode = (Button) findViewById(R.id.get_code);
        getCode.setOnClickListener(this);
        // A single timer for the activity's life, built with 60000L and 1000L. Each valid get-code
        // tap binds it to the button and starts it again.
        time = new TimeCountButton(60000L, 1000L);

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

                // An absent or empty extra leaves mLoginType unchanged, so with no extra it stays
                // "".
                if (!TextUtils.isEmpty(getIntent().getStringExtra("loginType"))) {

                    mLoginType = getIntent().getStringExtra("loginType");
                }

                // For example, extra "quickLogin" leads to checkPhoneAssociation with flag
                // "association_check". A missing or other extra leads to getCheck with flag
                // "check", whose success then calls sendPhone.
                if (mLoginType.equals("quickLogin")) {

                    mPhoneNum = phone.getText().toString();
                    checkPhoneAssociation(mPhoneNum, mq.id(R.id.code).getText().toString());
                } else {

                    getCheck(mq.id(R.id.code).getText().toString());
                }
                break;
            case R.id.get_code:
                mPhoneNum = phone.getText().toString();
                // A number that fails the pattern only shows a toast: the timer is not started and
                // no request is sent. For example "1380000000" has ten digits and fails.
                if (isMobileNO(mPhoneNum)) {
                    time.setbutton(getCode);
                    time.start();
                    getCode("1", mPhoneNum);
                } else {
                    Toast.makeText(LoginPhoneActivity.this, "请输入正确的手机！", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Only type "1" is sent from this screen. Each sign piece is a parameter name followed by its
     * value, e.g. "type1" and "username13912345678".
     */
    private void getCode(String type, String username) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("username", username);
        map.put("sign", Sign.getSign("type" + type, "username" + username));
        mq.request().setParams(map).setFlag("getcode")
                .byPost(Urls.get_code, this);
    }

    /**
     * The code goes under the key "captch". The sign pieces must name the same pairs that are put
     * in the map, here captch and username.
     */
    private void getCheck(String code) {
        String phone_tv = phone.getText().toString();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("captch", code);
        map.put("sign", Sign.getSign("captch" + code, "username" + phone_tv));
        map.put("username", phone_tv);
        mq.request().setParams(map).setFlag("check")
                .byPost(Urls.check_code, this);
    }

    /**
     * Runs only after a successful "check" response. Token and sign both read the intent's "token"
     * extra, and tid comes from the tid field shown in initData.
     */
    private void sendPhone() {
        String phone_tv = phone.getText().toString();
        String tid_tv = tid.getText().toString();
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("token", getIntent().getStringExtra("token"));
        map.put("phone", phone_tv);
        map.put("tid", tid_tv);
        map.put("sign", Sign.getSign("token" + getIntent().getStringExtra("token"), "phone" + phone_tv, "tid" + tid_tv));
        mq.request().setParams(map).setFlag("phone")
                .byPost(Urls.updateuser, this);

    }

    /**
     * 检查手机是否关联
     *
     * @param phone   手机号码
     * @param captcha 验证码
     */
    private void checkPhoneAssociation(String phone, String captcha) {

        // The tid field's text is sent under the key "tgid".
        String tgid = tid.getText().toString();

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("captch", captcha);
        map.put("token", getIntent().getStringExtra("token"));
        map.put("tgid", tgid);
        // No sign entry is added to the map here; the raw map goes to setSignedParams.
        mq.request().setSignedParams(map).setFlag("association_check")
                .byPost(Urls.CheckPhoneAssociation, this);


    }

    /**
     * 关联账号操作
     *
     * @param phone   手机号码
     * @param captcha 验证码
     */
    private void associationOperate(String phone, String captcha) {

        // Reached only from the confirm button of the ask popup. Unlike the check request, it
        // sends no tgid.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("phone", phone);
        map.put("captch", captcha);
        map.put("token", getIntent().getStringExtra("token"));
        mq.request().setSignedParams(map).setFlag("association_operate")
                .byPost(Urls.AssociationOperate, this);
    }

    /**
     * 正则表达式验证手机
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() must cover the whole string: "1", then a digit 1–9, then nine digits, eleven
        // in all. "13912345678" passes; "10912345678" fails on the second digit.
        String telRegex = "[1][123456789]\\d{9}";
        // Null or empty input returns false before the pattern is tried.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }

    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        try {
            // The body is parsed before any flag is checked. Any exception thrown in this method,
            // including from a missing field, is caught and printed, and the activity stays as it
            // is.
            JSONObject json = JSONObject.parseObject(object);
            if (flag.equals("getcode")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    // A successful code request only shows the server's "msg".
                    Toast.makeText(LoginPhoneActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            if (flag.equals("check")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    // Second step of the non-quick chain: the code passed, so the phone and tid
                    // are sent.
                    sendPhone();
                }
            }
            if (flag.equals("phone")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                    // The same three preferences are written on each path that closes the screen;
                    // ManageAlipayActivity later reads "user_phone".
                    SPUtils.setPrefString(LoginPhoneActivity.this, "token", getIntent().getStringExtra("token"));
                    SPUtils.setPrefBoolean(LoginPhoneActivity.this, "is_first_jump_login", true);
                    SPUtils.setPrefString(this, "user_phone", phone.getText().toString());
                    WebView webView = (WebView) findViewById(R.id.webView);
                    // Loads the app URL with a fresh token from Token.getNewToken into the
                    // layout's web view just before the activity finishes.
                    webView.loadUrl(Urls.app_url + "&token=" + Token.getNewToken());
                    Intent data = new Intent();
                    // The caller receives result code 2 with an empty intent.
                    setResult(2, data);
                    finish();
                }
            }

            if (flag.equals("association_check")) {
                if (NetResult.isSuccess(this, success, object, error)) {

                    // If is_bangding is "1", the ask popup is shown. Any other value completes at
                    // once, the same way as the "phone" branch.
                    if (json.getJSONObject("data").getString("is_bangding").equals("1")) {

                        showAskAssociationPop();
                    } else {
                        SPUtils.setPrefString(LoginPhoneActivity.this, "token", getIntent().getStringExtra("token"));
                        SPUtils.setPrefString(this, "user_phone", phone.getText().toString());
                        SPUtils.setPrefBoolean(LoginPhoneActivity.this, "is_first_jump_login", true);
                        WebView webView = (WebView) findViewById(R.id.webView);
                        webView.loadUrl(Urls.app_url + "&token=" + Token.getNewToken());
                        Intent data = new Intent();
                        setResult(2, data);
                        finish();

                    }
                }
            }

            if (flag.equals("association_operate")) {
                if (NetResult.isSuccess(this, success, object, error)) {
                   // Finishing waits until the user taps the success popup's button.
                   showAssociationSuccessPop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 询问手机号是否绑定订单号
     */
    private void showAskAssociationPop() {

        // A new popup is inflated on each call and replaces the field. It is shown centred over
        // ll_modify_phone.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_ask_association, null);
        MQuery mQuery = new MQuery(view);
        mPopAskAssociation = new PopupWindowUtils(this, view, true);
        mPopAskAssociation.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopAskAssociation.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopAskAssociation.setFocusable(true);
        // A PaintDrawable with colour 0, which is fully transparent.
        mPopAskAssociation.setBackgroundDrawable(new PaintDrawable(0));
        //确认操作
        mQuery.id(R.id.tv_association_confirm).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The code field is read again at confirm time and paired with mPhoneNum.
                associationOperate(mPhoneNum, mq.id(R.id.code).getText().toString());
                mPopAskAssociation.dismiss();
            }
        });

        //取消操作
        mQuery.id(R.id.tv_association_cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopAskAssociation.dismiss();
            }
        });
        mPopAskAssociation.showAtLocation(findViewById(R.id.ll_modify_phone), Gravity.CENTER, 0, 0);
    }

    /**
     * 关联手机成功弹出的窗口
     */
    private void showAssociationSuccessPop() {

        View view = LayoutInflater.from(LoginPhoneActivity.this).inflate(R.layout.pop_association_success, null);
        MQuery mQuery = new MQuery(view);
        mPopAssociationSuccess = new PopupWindowUtils(LoginPhoneActivity.this, view, true, false);
        mPopAssociationSuccess.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopAssociationSuccess.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mQuery.id(R.id.tv_association_know).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPopAssociationSuccess.dismiss();
                // Completes the same way as the other paths, but only after the popup is
                // dismissed.
                SPUtils.setPrefString(LoginPhoneActivity.this, "token", getIntent().getStringExtra("token"));
                SPUtils.setPrefBoolean(LoginPhoneActivity.this, "is_first_jump_login", true);
                SPUtils.setPrefString(LoginPhoneActivity.this, "user_phone", phone.getText().toString());
                WebView webView = (WebView) findViewById(R.id.webView);
                webView.loadUrl(Urls.app_url + "&token=" + Token.getNewToken());
                Intent data = new Intent();
                setResult(2, data);
                finish();
            }
        });

        mPopAssociationSuccess.showAtLocation(findViewById(R.id.ll_modify_phone), Gravity.CENTER, 0, 0);
    }
}
