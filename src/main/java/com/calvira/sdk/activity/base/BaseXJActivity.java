/*
 * Template base whose onCreate sets the subclass layout, registers the activity in
 * ActivityRegistry, then calls initViews and initData in that order. The key returned by
 * registration is released in onDestroy.
 */
package com.calvira.sdk.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvira.sdk.ActivityRegistry;

/***
 * activity base
 */
public abstract class BaseXJActivity extends AppCompatActivity {
    private String registryKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that initViews can find its views.
        setContentView(getLayoutId());
        registryKey = ActivityRegistry.getInstance().registerActivity(getClass().getName(), this);
        initViews();
        initData();
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().closeActivity(registryKey);
    }

}
