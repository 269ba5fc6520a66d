/*
 * Sends form-encoded POST requests through one app-wide Volley queue and reports each result to a
 * NetAccessListener. The caller's flag is passed back so that one listener can tell requests
 * apart. The caller chains setParams or a signing setter, optionally setFlag and showDialog, and
 * then calls byPost. A progress dialog is shown for Activity contexts and is dismissed before the
 * listener hears of success or failure.
 */
package net.zenriro.www.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zenriro.www.utils.Sign;
import net.zenriro.www.utils.Token;

/**
 * @description 网络请求：表单POST，结果在主线程交给 NetAccessListener
 */
public class NetAccess {
    /**
     * Created on the first getQueue call from the application context, so it outlives any single
     * Activity. Image loads share it too.
     */
    private static RequestQueue queue;
    private final Context context;
    private Map<String, String> params = new HashMap<String, String>();
    private String flag;
    /**
     * On by default, but it has an effect only when the context is an Activity.
     */
    private boolean showDialog = true;

    public interface NetAccessListener {
        void onAccessComplete(boolean success, String object, VolleyError error, String flag);
    }

    public NetAccess(Context context) {
        this.context = context;
    }

    /** 整个应用共用一个请求队列 */
    public static synchronized RequestQueue getQueue(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    public NetAccess setParams(Map<String, String> map) {
        params = map;
        return this;
    }

    /** 加上保存的token后签名 */
    public NetAccess setSignedParamsWithToken(Map<String, String> map) {
        // Changes the caller's map: it gains token here and sign in setSignedParams.
        map.put("token", Token.getToken(context));
        return setSignedParams(map);
    }

    /** 对所有参数签名 */
    public NetAccess setSignedParams(Map<String, String> map) {
        List<String> parts = new ArrayList<String>();
        // HashMap order is arbitrary, but Sign sorts the parts, so the signature does not depend
        // on it. Each part is the key followed by the value, e.g. key token with value abc gives
        // "tokenabc".
        for (Map.Entry<String, String> entry : map.entrySet()) {
            parts.add(entry.getKey() + entry.getValue());
        }
        // sign is added after the parts are collected, so it is not part of its own input.
        map.put("sign", Sign.getSign(parts.toArray(new String[parts.size()])));
        params = map;
        return this;
    }

    public NetAccess setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public NetAccess showDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public void byPost(String url, final NetAccessListener listener) {
        final ProgressDialog dialog = showDialog && context instanceof Activity
                ? ProgressDialog.show(context, null, "加载中...") : null;
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismiss(dialog);
                listener.onAccessComplete(true, response, null, flag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(dialog);
                listener.onAccessComplete(false, null, error, flag);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Read when Volley builds the request body, so the request sends whatever the
                // params field holds at that time.
                return params;
            }
        };
        // Each call goes to the network instead of being stored in or served from Volley's
        // response cache.
        request.setShouldCache(false);
        getQueue(context).add(request);
    }

    private static void dismiss(ProgressDialog dialog) {
        // The null check covers requests made without a dialog; isShowing skips a dialog that is
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
