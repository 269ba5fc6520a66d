/*
 * Robolectric tests of the app's screens against the test shop server: login, phone binding with a
 * texted code, the payment-account screens, the message centre and some detail pages. Each test
 * starts an activity through ShopRule, types into fields and clicks views, letting requests settle
 * after each click. It then checks the texts shown, the toasts, the saved preferences, the
 * activities started or finished, and the state the shop records. Shop state such as bound phones
 * is read back from the server, not from the screen.
 */
package net.zenriro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonex.hry.ui.member.UpgradeOrderDetailActivity;

import net.zenriro.www.enty.MyMessage;
import net.zenriro.www.ui.BrandDetailActivity;
import net.zenriro.www.ui.LoginActivity;
import net.zenriro.www.ui.LoginPhoneActivity;
import net.zenriro.www.ui.MallReturnActivity;
import net.zenriro.www.ui.ManageAlipayActivity;
import net.zenriro.www.ui.MessageActivity;
import net.zenriro.www.ui.setting.BindAlipayActivity;
import net.zenriro.www.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Rule
    public ShopRule shop = new ShopRule();

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /**
     * Settles after the click so that any request it starts is answered before the next check.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shop.settle();
    }

    /**
     * Reads a saved preference, with an empty string as the default.
     */
    private static String pref(String key) {
        return SPUtils.getPrefString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Takes the latest popup from the application shadow, checks that it is showing and clicks a
     * view inside its content.
     */
    private static void clickInPopup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void upgradeOrderDetailShowsItsLayout() {
        // The content view's first child is a single TextView carrying the page title.
        UpgradeOrderDetailActivity activity = shop.start(UpgradeOrderDetailActivity.class);
        TextView page = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("升级订单详情", page.getText().toString());
    }

    @Test
    public void brandDetailShowsTheBrandGiven() {
        // Extras as the brand list passes them; after settling, the banner must have a drawable.
        BrandDetailActivity activity = shop.start(BrandDetailActivity.class, "title", "品牌3", "dp_id", "3",
                "img", "http://www.shop.example/img/brand3.png", "type", "1", "percent", "最高返13%");
        assertEquals("品牌3", text(activity, R.id.tv_title));
        assertEquals("最高返13%", text(activity, R.id.tv_percent));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_banner)).getDrawable());
    }

    @Test
    public void mallReturnShowsPartnerMallsAndBackFinishes() {
        MallReturnActivity activity = shop.start(MallReturnActivity.class);
        assertEquals("商城返利", text(activity, R.id.tv_title));
        // Six partner malls fill the grid, and back finishes the screen.
        assertEquals(6, ((GridView) activity.findViewById(R.id.mall_grid)).getCount());
        click(activity, R.id.back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginPhoneBindsThePhoneWithItsCode() {
        String token = shop.login("lisi");
        // The saved token is cleared so the screen can work only from the token extra; on success
        // it saves that token again.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "token", "");
        LoginPhoneActivity activity = shop.start(LoginPhoneActivity.class, "token", token);
        // A five-digit phone is refused on the screen, and the shop issues no code for it.
        type(activity, R.id.edit_phone, "12345");
        click(activity, R.id.get_code);
        assertEquals("请输入正确的手机！", ShadowToast.getTextOfLatestToast());
        assertNull(shop.shop.codeFor("12345"));

        type(activity, R.id.edit_phone, "13700000003");
        click(activity, R.id.get_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After the code is sent, the button is disabled by its countdown.
        assertFalse(activity.findViewById(R.id.get_code).isEnabled());
        type(activity, R.id.code, "x");
        click(activity, R.id.btn_commit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An HTML body for the check request is not a valid reply and must not close the screen.
        activity.onAccessComplete(true, "<html>502 Bad Gateway</html>", null, "check");
        assertFalse(activity.isFinishing());

        type(activity, R.id.code, shop.shop.codeFor("13700000003"));
        click(activity, R.id.btn_commit);
        // The right code binds the phone at the shop, saves the token and the phone, and returns
        // result code 2.
        assertEquals("13700000003", shop.phoneOf(token));
        assertEquals(token, pref("token"));
        assertEquals("13700000003", pref("user_phone"));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs the quick-login path: enter the phone, fetch its code from the shop, then commit.
     */
    private LoginPhoneActivity quickLogin(String token, String phone) {
        LoginPhoneActivity activity = shop.start(LoginPhoneActivity.class, "token", token, "loginType", "quickLogin");
        type(activity, R.id.edit_phone, phone);
        click(activity, R.id.get_code);
        type(activity, R.id.code, shop.shop.codeFor(phone));
        click(activity, R.id.btn_commit);
        return activity;
    }

    @Test
    public void quickLoginBindsAFreePhoneAtOnce() {
        String token = shop.login("lisi");
        // A phone that no other account holds is bound without any prompt.
        LoginPhoneActivity activity = quickLogin(token, "13700000003");
        assertEquals("13700000003", shop.phoneOf(token));
        assertEquals("13700000003", pref("user_phone"));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickLoginAsksBeforeTakingAnotherAccountsPhone() {
        String token = shop.login("lisi");
        // This phone already belongs to another account, so a popup asks first; cancelling binds
        // nothing.
        LoginPhoneActivity activity = quickLogin(token, "13900000002");
        clickInPopup(R.id.tv_association_cancel);
        assertFalse(activity.isFinishing());
        assertEquals("", shop.phoneOf(token));

        // Committing again brings the popup back. Confirming binds the phone at the shop, and the
        // acknowledge button in the next popup saves the phone and finishes.
        click(activity, R.id.btn_commit);
        clickInPopup(R.id.tv_association_confirm);
        shop.settle();
        assertEquals("13900000002", shop.phoneOf(token));
        clickInPopup(R.id.tv_association_know);
        assertEquals("13900000002", pref("user_phone"));
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manageAlipayNeedsABoundPhone() {
        shop.login("zhangsan");
        // With no saved phone, the screen toasts and closes at once.
        ManageAlipayActivity activity = shop.start(ManageAlipayActivity.class);
        assertEquals("请绑定手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void manageAlipayShowsTheAccountAndItsSheet() {
        shop.login("zhangsan");
        // With a saved phone, the screen fetches and shows the holder's name, account, icon and
        // background.
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_phone", "13800000001");
        ManageAlipayActivity activity = shop.start(ManageAlipayActivity.class);
        assertEquals("支付宝", text(activity, R.id.tv_alipay));
        assertEquals("张三", text(activity, R.id.tv_real_name));
        assertEquals("zhangsan@example.com", text(activity, R.id.tv_alipay_account));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_alipay)).getDrawable());
        assertNotNull(activity.findViewById(R.id.ll_alipay_bg).getBackground());

        // The manage sheet names the current account, and cancel dismisses it.
        click(activity, R.id.tv_manage_alipay_account);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) sheet.findViewById(R.id.tv_dialog_title)).getText().toString().contains("zhangsan@example.com"));
        sheet.findViewById(R.id.tv_cancel).performClick();
        assertFalse(sheet.isShowing());

        // Rebinding opens BindAlipayActivity with the edit title and the saved phone.
        click(activity, R.id.tv_manage_alipay_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_replacement_binding).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindAlipayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("修改支付宝", intent.getStringExtra("title"));
        assertEquals("13800000001", intent.getStringExtra("phone"));
    }

    @Test
    public void manageAlipayWithoutAnAccountStillOffersBinding() {
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_phone", "13900000002");
        ManageAlipayActivity activity = shop.start(ManageAlipayActivity.class); // no token: nothing fetched
        // Even with nothing fetched, the manage sheet opens.
        click(activity, R.id.tv_manage_alipay_account);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A user with no account gets an empty account line but can still rebind.
        shop.login("wangwu");
        activity = shop.start(ManageAlipayActivity.class);
        assertEquals("", text(activity, R.id.tv_alipay_account));
        click(activity, R.id.tv_manage_alipay_account);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_replacement_binding).performClick();
        assertEquals(BindAlipayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An HTML reply to the manage request toasts the network failure message.
        activity.onAccessComplete(true, "<html>502 Bad Gateway</html>", null, "manage");
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAlipayStoresTheNewAccount() {
        shop.login("zhangsan");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "user_phone", "13800000001");
        BindAlipayActivity activity = shop.start(BindAlipayActivity.class, "title", "修改支付宝", "phone", "13800000001");
        assertEquals("修改支付宝", text(activity, R.id.tv_title));
        // Only the account is filled, so submitting is refused with a toast and the screen stays.
        type(activity, R.id.et_alipay, "new@example.com");
        click(activity, R.id.btn_commit);
        assertEquals("请填写支付宝账号和真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_realname, "张小三");
        click(activity, R.id.btn_commit);
        assertTrue(activity.isFinishing());
        // A fresh manage screen reads the new account and name back from the shop.
        ManageAlipayActivity manage = shop.start(ManageAlipayActivity.class);
        assertEquals("new@example.com", text(manage, R.id.tv_alipay_account));
        assertEquals("张小三", text(manage, R.id.tv_real_name));
    }

    @Test
    public void messageCentreShowsNewestMessagesAndBind() {
        shop.login("zhangsan");
        // Four rows in this order for a user with a bound phone. bind is a static field, so it is
        // read right after each start; it is "1" here and "0" for the user without a phone.
        MessageActivity activity = shop.start(MessageActivity.class);
        ListView rows = activity.findViewById(R.id.message_list);
        String[] titles = {"系统公告5", "返利到账3", "返利助手", "客服中心"};
        assertEquals(titles.length, rows.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((MyMessage) rows.getItemAtPosition(i)).getTitle());
        }
        assertEquals("1", MessageActivity.bind);

        shop.login("lisi");
        rows = shop.start(MessageActivity.class).findViewById(R.id.message_list);
        assertEquals("系统通知", ((MyMessage) rows.getItemAtPosition(0)).getTitle());
        assertEquals("我的消息", ((MyMessage) rows.getItemAtPosition(1)).getTitle());
        assertEquals("0", MessageActivity.bind);
    }

    @Test
    public void messageCentreWithoutTokenOpensLogin() {
        // With no saved token, the screen opens LoginActivity and closes.
        MessageActivity activity = shop.start(MessageActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private LoginActivity login(String username, String password) {
        LoginActivity activity = shop.start(LoginActivity.class);
        type(activity, R.id.et_username, username);
        type(activity, R.id.et_password, password);
        click(activity, R.id.btn_login);
        return activity;
    }

    @Test
    public void loginSavesTokenOrBindsPhoneFirst() {
        // A wrong password toasts and keeps the screen open.
        LoginActivity activity = login("zhangsan", "bad");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // For a user with a phone, the saved token's account has that phone, the phone is saved
        // too, and login closes.
        activity = login("zhangsan", "123456");
        assertEquals("13800000001", shop.phoneOf(pref("token")));
        assertEquals("13800000001", pref("user_phone"));
        assertTrue(activity.isFinishing());

        // A user without a phone is sent for result to LoginPhoneActivity with the new token;
        // result code 2 then closes login.
        activity = login("lisi", "123456");
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("", shop.phoneOf(intent.getStringExtra("token")));
        assertFalse(activity.isFinishing());
        shadowOf(activity).receiveResult(intent, 2, new Intent());
        assertTrue(activity.isFinishing());
    }
}
