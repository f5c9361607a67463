/*
 * Relays the push bind for the main screen. Message 1001 carries the alias and a HashSet of tags
 * in its data bundle, and these go to JPush with the activity's tagAliasCallback. The handler
 * ignores every other code.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.HashSet;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                Bundle bundle = msg.getData();
                String alias = bundle.getString("alias");
                HashSet<String> tags = (HashSet<String>) bundle.getSerializable("tags");
                JPushInterface.setAliasAndTags(activity.getApplicationContext(), alias, tags, activity.tagAliasCallback);
                break;
        }
    }
}
