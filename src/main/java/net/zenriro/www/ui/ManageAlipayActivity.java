/*
 * Shows the user's first payout account and offers a bottom sheet for rebinding it. On start it
 * needs a phone saved under "user_phone", which is written when a phone is bound. It then requests
 * the account list, but only if a token exists. The response fills the card views from the first
 * entry and keeps the list for the sheet's title. The sheet's buttons route back through the same
 * onClick, where rebinding opens BindAlipayActivity with the saved phone.
 */
package net.zenriro.www.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;

import net.zenriro.www.R;
import net.zenriro.www.dao.BaseActivity;
import net.zenriro.www.enty.AlipayInfo;
import net.zenriro.www.network.MQuery;
import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.network.Urls;
import net.zenriro.www.ui.setting.BindAlipayActivity;
import net.zenriro.www.utils.ImageUtils;
import net.zenriro.www.utils.SPUtils;
import net.zenriro.www.utils.T;
import net.zenriro.www.utils.Token;

public class ManageAlipayActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    private BottomSheetDialog dialog;
    private MQuery mq;
    private TextView tvDialogTitle;
    private TextView tvReplacementBinding;
    private TextView tvCancel;
    private ImageView ivAlipay;
    private String phone;
    private List<AlipayInfo.DataBean> list;
    private LinearLayout llAlipayBg;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manage_alipay);

    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.tv_title).text("收款账号管理");
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.tv_manage_alipay_account).clicked(this);
        ivAlipay = (ImageView) findViewById(R.id.iv_alipay);
        llAlipayBg = (LinearLayout) findViewById(R.id.ll_alipay_bg);
        phone = SPUtils.getPrefString(this, "user_phone", "");
        // An empty phone shows a message and calls finish().
        if (TextUtils.isEmpty(phone)) {
            T.showMessage(this, "请绑定手机号");
            finish();
        }
        getAlipayData();

    }

    private void getAlipayData() {
        HashMap<String, String> map = new HashMap<>();
        // With no token no request is made, and the card keeps the layout's own values.
        if (!TextUtils.isEmpty(Token.getToken(ManageAlipayActivity.this))) {
            // The map is empty; setSignedParamsWithToken is given nothing else.
            mq.request().setSignedParamsWithToken(map).setFlag("manage").byPost(Urls.INCOME_ACCOUNT_MANAGE, this);
        }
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
            case R.id.tv_manage_alipay_account:
                // Opens the sheet; its buttons fall into the two cases below.
                dialogManager();

                break;
            case R.id.tv_replacement_binding:
                Intent intent = new Intent(ManageAlipayActivity.this, BindAlipayActivity.class);
                intent.putExtra("title", "修改支付宝");
                // The phone comes from preferences as read in initData, not from the server reply.
                intent.putExtra("phone", phone);
                startActivity(intent);
                dialog.dismiss();
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    private void dialogManager() {
        // A new dialog is made on each tap and the field points at the latest one, which is what
        // the dismiss calls close.
        dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_manage_alipay_account, null);
        dialog.setContentView(view);
        dialog.show();
        tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvReplacementBinding = (TextView) view.findViewById(R.id.tv_replacement_binding);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The title is also routed to onClick, but no case matches its id, so tapping it does
        // nothing.
        tvDialogTitle.setOnClickListener(this);
        tvReplacementBinding.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // The list stays null until the response arrives. Before that, or when the list is empty,
        // the title keeps the layout's text.
        if (list != null && !list.isEmpty()) {
            tvDialogTitle.setText("您可以对帐号为" + list.get(0).getAlipay() + "的支付宝进行操作");
        }

    }


    @Override
    public void onAccessComplete(boolean success, String object, VolleyError error, String flag) {
        if (flag.equals("manage")) {
            if (NetResult.isSuccess(ManageAlipayActivity.this, success, object, error)) {
                JSONArray jsarr = JSONObject.parseObject(object).getJSONArray("data");
                // For example, {"data":[{...}]} gives a one-element list.
                list = JSON.parseArray(jsarr.toJSONString(), AlipayInfo.DataBean.class);
                // An empty array leaves the views unchanged, but the list field is now empty
                // rather than null.
                if (list.isEmpty()) {
                    return;
                }
                // Only index 0 is shown, even when the server returns more entries.
                mq.id(R.id.tv_alipay).text(list.get(0).getStr());
                mq.id(R.id.tv_real_name).text(list.get(0).getRealname());
                mq.id(R.id.tv_alipay_account).text(list.get(0).getAlipay());
                ImageUtils.setImage(ManageAlipayActivity.this, list.get(0).getImg(), ivAlipay);
                ImageUtils.loadLayoutBg(ManageAlipayActivity.this, list.get(0).getBj_img(), llAlipayBg);

            }
        }

    }
}
