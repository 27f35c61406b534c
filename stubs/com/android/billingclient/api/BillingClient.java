package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Google Play billing (the billing library and the Play store behind it), which cannot
 * be had here. Its small API is made for GooglePayActivity, not copied from the library. No money
 * can be taken here, so a purchase answers "not paid"; only test code may call setPaid(true), after
 * which each purchase gets a new Google order id and a purchase token that can be consumed once. The
 * answer comes later on the main thread, like the store's; if the user has left the screen by then,
 * the purchase is cancelled.
 */
public class BillingClient {
    private static boolean paid;
    private static final Set<String> unconsumedTokens = new HashSet<>();

    public interface PurchaseListener {
        void onPurchased(String googleOrderId, String purchaseToken);

        void onNotPaid();

        void onCanceled();
    }

    /** For test code only. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    public void launchPurchase(final Activity activity, final String productId, final PurchaseListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    listener.onCanceled();
                } else if (!paid) {
                    listener.onNotPaid();
                } else {
                    String token = productId + "." + UUID.randomUUID();
                    synchronized (unconsumedTokens) {
                        unconsumedTokens.add(token);
                    }
                    listener.onPurchased("GPA." + UUID.randomUUID(), token);
                }
            }
        });
    }

    /** True when the token belongs to a purchase not consumed yet. */
    public boolean consume(String purchaseToken) {
        synchronized (unconsumedTokens) {
            return unconsumedTokens.remove(purchaseToken);
        }
    }
}
