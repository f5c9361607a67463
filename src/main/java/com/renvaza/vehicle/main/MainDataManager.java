/*
 * Keeps one shared instance, which remembers the activity passed to getInstance most recently.
 * fetchMainData builds a POST request whose param entry is a JSON string holding the saved user
 * id, and runs it through that activity's fetchData with MainDataConverter as the parser. Both
 * callbacks are forwarded to the caller's listener, and a successful, non-null result is posted on
 * the default EventBus after the listener has run.
 */
package com.renvaza.vehicle.main;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;
import app.util.PrefsHelper;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.MainData;
import com.renvaza.hjhvh.cache.MainDataConverter;
import com.renvaza.hsmpda.R;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 首页统计数据：经宿主界面的请求通道获取，交给回调并在 EventBus 上发布
 */
public class MainDataManager {
    private static MainDataManager instance;
    private BaseActivity activity;

    public static MainDataManager getInstance(BaseActivity activity) {
        if (instance == null) {
            instance = new MainDataManager();
        }
        // Replaced on every call, so a fetch uses whichever activity asked last; the shared
        // instance keeps that activity until destroy.
        instance.activity = activity;
        return instance;
    }

    // 退出登录时释放
    public static void destroy() {
        instance = null;
    }

    public void fetchMainData(final BaseActivity.ResultListener<MainData> listener, boolean showWaiting) {
        UpdateRequest request = new UpdateRequest();
        request.context = activity;
        request.requestType = R.string.url_main_data;
        HashMap<String, Object> param = new HashMap<>();
        // A missing user_id preference sends userId 0.
        param.put("userId", new PrefsHelper(activity).getInt("user_id", 0));
        request.payload = new HashMap<>();
        request.payload.put("param", JSON.toJSONString(param));
        request.parser = new MainDataConverter();
        activity.fetchData(request, new BaseActivity.ResultListener<MainData>() {
            @Override
            public void onResult(MainData result, boolean success) {
                listener.onResult(result, success);
                if (success && result != null) {
                    EventBus.getDefault().post(result);
                }
            }

            @Override
            public void onLoading(boolean isFinish) {
                listener.onLoading(isFinish);
            }
        }, showWaiting, HttpMethod.post);
    }
}
