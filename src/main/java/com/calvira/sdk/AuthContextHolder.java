/*
 * Holds an Android Context weakly and lazily builds a WorkflowSupportFragment to obtain the
 * WorkflowHelper that handles interactive requests. handleRequest goes through getWorkflow, which
 * creates the fragment on first use with the context held at that moment and reuses it on later
 * calls. Equality and hash code depend only on the referenced context, so two holders of the same
 * live context are equal. isFinished always reports false.
 */
package com.calvira.sdk;

import android.content.Context;

import com.amazon.identity.auth.device.interactive.WorkflowSupportFragment;

import java.lang.ref.WeakReference;

public class AuthContextHolder implements ContextHolder {
    /**
     * The weak reference does not keep the context alive, so getContext and getRawContext return
     * null once it has been collected.
     */
    private final WeakReference<Context> contextRef;
    private WorkflowSupportFragment fragment;

    public AuthContextHolder(Context context) {
        // Null is rejected up front, but the context can still be collected later.
        if(context == null) {
            throw new IllegalArgumentException("context must be non-null");
        } else {
            this.contextRef = new WeakReference<>(context);
            this.fragment = null;
        }
    }

    @Override
    public void handleRequest(com.amazon.identity.auth.device.interactive.b request) {
        WorkflowHelper workflow = this.getWorkflow();
        // When no workflow is available, the request is dropped without any error.
        if(workflow != null) {
            workflow.handleRequest(request);
        }

    }

    @Override
    public WorkflowHelper getWorkflow() {
        // The fragment is built only once; a context collected before this first call is handed to
        // it as null.
        if(this.fragment == null) {
            this.fragment = new WorkflowSupportFragment();
            this.fragment.a(this.contextRef.get());
        }

        return this.fragment.a();
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o == null) {
            return false;
        } else if(this.getClass() != o.getClass()) {
            return false;
        } else {
            AuthContextHolder other = (AuthContextHolder)o;
            if(this.contextRef == null) {
                if(other.contextRef != null) {
                    return false;
                }
            } else if(other.contextRef == null) {
                return false;
            } else if(this.contextRef.get() == null) {
                if(other.contextRef.get() != null) {
                    return false;
                }
            } else if(!this.contextRef.get().equals(other.contextRef.get())) {
                return false;
            }

            return true;
        }
    }

    @Override
    public Context getContext() {
        return this.contextRef.get();
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Mirrors equals; for example, a context with hash 5 gives 31 * 1 + 5 = 36, and a
        // collected context gives 31.
        return 31 * result + (this.contextRef != null && this.contextRef.get() != null?this.contextRef.get().hashCode():0);
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public Object getRawContext() {
        return this.contextRef.get();
    }
}
