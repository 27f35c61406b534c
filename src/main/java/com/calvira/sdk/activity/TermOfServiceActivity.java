/*
 * Shows the terms-of-service text in a screen with no title bar that does not close on an outside
 * touch. onCreate inflates the layout by name and finds the back image and the text view. It picks
 * the text by GlobalConfig.languageCode and then wires both the back image and the hardware Back
 * key to finish(). initViews must run before initData and bindListeners, because both use the
 * views it looks up.
 */
package com.calvira.sdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvira.sdk.GlobalConfig;
import com.calvira.sdk.ResourceHelper;
import com.calvira.sdk.activity.base.BaseActivity;

public class TermOfServiceActivity extends BaseActivity implements View.OnClickListener{
    //服务条款
    private String loginName = "";
    private String loginPwd = "";
    /**
     * 上一层视图
     */
    private View rootView;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 服务条款内容
     */
    private TextView termsTextView;


    private void initData(){
        loginName = getIntent().getStringExtra("loginName");
        loginPwd = getIntent().getStringExtra("loginPwd");
        // 1001 selects termsServiceZhCn, 1002 selects termsServiceZhTw, and any other value
        // selects termsServiceEn. languageCode must be non-null, since equals is called on it.
        if(GlobalConfig.languageCode.equals("1001")){
            termsTextView.setText(GlobalConfig.termsServiceZhCn);
        }else if(GlobalConfig.languageCode.equals("1002")){
            termsTextView.setText(GlobalConfig.termsServiceZhTw);
        }else{
            termsTextView.setText(GlobalConfig.termsServiceEn);
        }
    }
    private void bindListeners(){
        backButton.setOnClickListener(this);
        // The root must be focusable and hold focus for its key listener to receive Back presses.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Back is handled, by calling finish(). Other keys and all
                // other actions return false, so they are not consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_BACK:
                            finish();
                            return true;
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
    }

    private void initViews(){
        backButton = (ImageView) ResourceHelper.getInstance(this).findView(rootView, "iv_back");
        termsTextView = (TextView) ResourceHelper.getInstance(this).findView(rootView, "tv_term_ofservice");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == backButton.getId()){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Step 1 :requestWindowFeature()，必须在 setContentView() 之前，意思是要显示无标题的内容；
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Step 2 :setFinishOnTouchOutside() ，用于设置点击后是否activity，就是是否finish()
        setFinishOnTouchOutside(false);
        rootView = ResourceHelper.getInstance(this).inflateLayout("dialog_term_ofservice");
        setContentView(rootView);
        initViews();
        initData();
        bindListeners();
    }

}
