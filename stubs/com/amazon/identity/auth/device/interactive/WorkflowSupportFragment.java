// Stand-in for Login with Amazon's workflow fragment (its jar's WorkflowSupportFragment, with the
// obfuscated member names its callers keep): a(Context) ties it to the context sign-ins start from,
// a() gives the WorkflowHelper that starts them there.
package com.amazon.identity.auth.device.interactive;

import android.content.Context;

import com.calvira.sdk.WorkflowHelper;

public class WorkflowSupportFragment {

    private WorkflowHelper workflow;

    public void a(Context context) {
        workflow = new WorkflowHelper(context);
    }

    public WorkflowHelper a() {
        return workflow;
    }
}
