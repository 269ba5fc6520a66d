/*
 * Decides whether a server reply counts as success and shows a toast with the reason when it does
 * not. A transport failure, text that is not JSON, and a success field other than "1" all return
 * false.
 */
package net.zenriro.www.network;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;

import net.zenriro.www.utils.T;

/**
 * @description 判断服务器返回是否成功，失败时提示原因（返回的不是JSON也算失败）
 */
public class NetResult {

    public static boolean isSuccess(Context context, boolean success, String object, VolleyError error) {
        if (!success) {
            T.showMessage(context, "网络连接失败，请稍后重试");
            return false;
        }
        JSONObject json;
        try {
            json = JSONObject.parseObject(object);
        } catch (JSONException e) {
            json = null;
        }
        // Example: {"success":"0","msg":"x"} shows x and returns false, while text that is not
        // JSON shows the network failure message.
        if (json != null && "1".equals(json.getString("success"))) {
            return true;
        }
        T.showMessage(context, json == null ? "网络连接失败，请稍后重试" : json.getString("msg"));
        return false;
    }
}
