/*
 * Builds the feedback dialog from layout resources, adding one radio button per comma-separated
 * option. Submit needs non-blank text, then posts type, chosen option and content as JSON through
 * ApiService.uploadFeedbackLog and closes the dialog through DialogManager only on an HTTP
 * success. The help button appears only when a URL was given; any other click closes the dialog.
 */
package com.calvira.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvira.sdk.manager.DialogManager;
import com.calvira.sdk.util.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 问题反馈：用户描述问题（可选一个问题类型）后上传到反馈接口
 */
public class ProblemFeedbackDialog extends AnimatedDialog implements View.OnClickListener {

    private final String problemType;
    private final String url;
    private final String radioNames;
    private final int spaceHeight;
    private RadioGroup typeGroup;
    private EditText contentEdit;
    /**
     * Set in onCreateView; onClick tells clicks apart by comparing against these views.
     */
    private View submitButton, moreButton;

    /**
     * @param problemType problem type code sent with the feedback
     * @param url         page with more help, may be empty
     * @param radioNames  comma-separated options the user picks one of, may be empty
     * @param spaceHeight gap between the options, in dp
     */
    public ProblemFeedbackDialog(Activity activity, String problemType, String url, String radioNames, int spaceHeight) {
        super(activity);
        this.problemType = problemType;
        this.url = url;
        this.radioNames = radioNames;
        this.spaceHeight = spaceHeight;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are found by resource name, so the layout must define rg_type, et_content,
        // tv_submit, tv_more and tv_cancel.
        ResourceHelper res = ResourceHelper.getInstance(activity);
        contentView = res.inflateLayout("dialog_problem_feedback");
        typeGroup = (RadioGroup) res.findView(contentView, "rg_type");
        contentEdit = (EditText) res.findView(contentView, "et_content");
        submitButton = res.findView(contentView, "tv_submit");
        moreButton = res.findView(contentView, "tv_more");
        if (!TextUtils.isEmpty(radioNames)) {
            // split keeps inner empty items, so "A,,B" adds an empty button between A and B, while
            // trailing commas add nothing.
            for (String name : radioNames.split(",")) {
                RadioButton button = new RadioButton(activity);
                button.setText(name);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Every button, the first included, gets the same top margin; e.g. spaceHeight 8
                // at density 2 gives 16 px.
                params.topMargin = DensityUtil.dp2px(activity, spaceHeight);
                typeGroup.addView(button, params);
            }
        }
        moreButton.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        moreButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        res.findView(contentView, "tv_cancel").setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        // Any click other than help or submit, such as on the cancel view, closes the dialog.
        if (view == moreButton) {
            ContextUtil.openUrl(activity, url);
        } else if (view == submitButton) {
            submit();
        } else {
            DialogManager.getInstance().closeProblemFeedbackDialog();
        }
    }

    private void submit() {
        // Trimmed, so input of only spaces counts as empty and shows a toast without sending
        // anything.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.xj_ui_feedback_empty, activity);
            return;
        }
        // With nothing checked the id is -1, findViewById returns null, and the option is sent as
        // an empty string.
        View checked = typeGroup.findViewById(typeGroup.getCheckedRadioButtonId());
        JSONObject json = new JSONObject();
        try {
            json.put("type", problemType);
            json.put("option", checked instanceof RadioButton ? ((RadioButton) checked).getText().toString() : "");
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent with the text/plain media type.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), json.toString());
        // Uses Retrofit's callback directly rather than HttpClient, so there is no reply code
        // check: any 2xx status counts as success.
        RetrofitManager.getInstance().getRetrofit().create(ApiService.class).uploadFeedbackLog(body, null)
                .enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            ToastUtil.showToast(R.string.xj_ui_feedback_suc, activity);
                            DialogManager.getInstance().closeProblemFeedbackDialog();
                        } else {
                            // A non-2xx reply shows the HTTP status message and leaves the dialog
                            // open for another try.
                            ToastUtil.showToast(response.message(), activity);
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        // A network failure shows the exception message and also keeps the dialog
                        // open.
                        ToastUtil.showToast(t.getMessage(), activity);
                    }
                });
    }
}
