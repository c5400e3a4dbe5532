/*
 * Stand-in for the host game's activity (the game is not rebuilt). It does the host's part for
 * the ad module: hands it the activity, runs JsonTask, and keeps the registered listeners.
 */
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.myads.Helper;
import com.unity3d.myads.JsonTask;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    private final List<ActivityListener> listeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helper.mActivity = this;
        new JsonTask(this).execute();
    }

    public void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    public List<ActivityListener> getListener() {
        return listeners;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
