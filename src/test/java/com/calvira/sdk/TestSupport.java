package com.calvira.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.calvira.server.SdkServer;
import com.selsalio.game.GameActivity;
import com.selsalio.game.PlatManager;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the server stand-in, waiting on the main looper, and what reached Unity. */
public final class TestSupport {

    private static SdkServer server;

    public static synchronized SdkServer server() {
        if (server == null) {
            server = SdkServer.start();
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s; Unity got " + UnityPlayer.messages);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The msg of the last message with this requestId that reached Unity, or null. */
    public static String unityMsg(String requestId) {
        String found = null;
        try {
            for (String message : UnityPlayer.messages) {
                JSONObject json = new JSONObject(message);
                if (requestId.equals(json.optString("requestId"))) {
                    found = json.optString("msg");
                }
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return found;
    }

    public static boolean unitySent(String requestId) {
        return unityMsg(requestId) != null;
    }

    /** Builds the activity that the code started last (Robolectric starts none by itself). */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the game's activity and runs PlatManager.Init until Unity gets "onAuthSuccess". */
    public static GameActivity initGame() {
        server();
        UnityPlayer.messages.clear();
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        PlatManager.Init(activity, null, "");
        waitFor(() -> {
            Dialog agreement = ShadowDialog.getLatestDialog();
            if (!unitySent("onAuthSuccess") && agreement != null && agreement.isShowing()) {
                agreement.dismiss(); // the first-run agreement: any dismissal accepts it
            }
            return unitySent("onAuthSuccess");
        });
        return activity;
    }
}
