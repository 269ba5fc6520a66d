/*
 * Robolectric checks of request signing, of how replies are judged as success or failure, and of
 * the code button's countdown. They run on the application alone, without the shop server.
 */
package net.zenriro.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.android.volley.VolleyError;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import net.zenriro.www.network.NetAccess;
import net.zenriro.www.network.NetResult;
import net.zenriro.www.utils.SPUtils;
import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.TimeCountButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signCoversEveryPairWhateverTheirOrder() {
        // The signature depends on the set of key-value strings, not their order, and changes when
        // a value changes.
        assertEquals(Sign.getSign("type1", "p2"), Sign.getSign("p2", "type1"));
        assertNotEquals(Sign.getSign("type1", "p2"), Sign.getSign("type1", "p3"));

        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("p", "2");
        // setSignedParams adds a sign built from each key joined to its value: type and 1 give
        // "type1", and p and 2 give "p2".
        new NetAccess(app).setSignedParams(map);
        assertEquals(Sign.getSign("type1", "p2"), map.get("sign"));

        SPUtils.setPrefString(app, "token", "t1");
        map = new HashMap<>();
        // Starting from an empty map, the saved token is added under "token" and the sign covers
        // "token" joined to it.
        new NetAccess(app).setSignedParamsWithToken(map);
        assertEquals("t1", map.get("token"));
        assertEquals(Sign.getSign("tokent1"), map.get("sign"));
    }

    @Test
    public void resultFailsOnNetworkErrorOrShopRefusal() {
        // A Volley error fails with the fixed network message; a reply whose success is "0" fails
        // and toasts its msg; "1" succeeds.
        assertFalse(NetResult.isSuccess(app, false, null, new VolleyError()));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(NetResult.isSuccess(app, true, "{\"success\":\"0\",\"msg\":\"请先登录\"}", null));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(NetResult.isSuccess(app, true, "{\"success\":\"1\",\"msg\":\"\"}", null));
    }

    @Test
    public void codeButtonCountsDownThenComesBack() {
        Button button = new Button(app);
        button.setText("获取验证码");
        // A 60 s countdown with 1 s ticks. After 30 s, 60000 - 30000 = 30000 ms remain, and 30000
        // / 1000 gives a label starting with 30. After 61 s in all it has finished and restored
        // the saved text.
        TimeCountButton time = new TimeCountButton(60000L, 1000L);
        time.setbutton(button);
        time.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString().startsWith("3"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }
}
