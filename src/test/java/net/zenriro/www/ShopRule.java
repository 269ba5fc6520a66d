package net.zenriro.www;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.zenriro.www.network.NetAccess;
import net.zenriro.www.utils.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import shop.ShopServer;

/** Starts the shop stand-in for each test and points the app's requests at it; helpers that act as the host. */
public class ShopRule extends ExternalResource {
    ShopServer shop;

    @Override
    protected void before() throws Throwable {
        shop = new ShopServer(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + shop.port());
    }

    @Override
    protected void after() {
        shop.stop();
        // a new process for the next test: a fresh request queue
        NetAccess.getQueue(RuntimeEnvironment.getApplication()).stop();
        ReflectionHelpers.setStaticField(NetAccess.class, "queue", null);
    }

    /** Idles the main looper until Volley has answered every request. */
    void settle() {
        Set<?> current = ReflectionHelpers.getField(NetAccess.getQueue(RuntimeEnvironment.getApplication()), "mCurrentRequests");
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        while (busy && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (current) {
                busy = !current.isEmpty();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    JSONObject call(String query, String... form) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < form.length; i += 2) {
            map.put(form[i], form[i + 1]);
        }
        return shop.call(query, map);
    }

    /** Logs the user in at the shop and saves the token as the app does. */
    String login(String username) {
        String token = call("act=api&ctrl=login", "username", username, "password", "123456")
                .getJSONObject("data").getString("token");
        SPUtils.setPrefString(RuntimeEnvironment.getApplication(), "token", token);
        return token;
    }

    String phoneOf(String token) {
        return call("act=api&ctrl=getUserInfo", "token", token).getJSONObject("data").getString("phone");
    }

    <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Hosts the fragment with its arguments, as a support FragmentActivity would. */
    <T extends Fragment> T host(T fragment, String... args) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        fragment.setArguments(bundle);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Scrolls the list to its last row and lets it come to rest, as a user's fling would. */
    void scrollToEnd(AbsListView list) {
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }
}
