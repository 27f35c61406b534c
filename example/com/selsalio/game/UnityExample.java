package com.selsalio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calvira.server.SdkServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part: starts the app under Robolectric with the server stand-in, calls PlatManager
 * as the game's C# script would, and prints every message that reaches Unity (UnityPlayer prints
 * them). The player's taps on the SDK's screens are steps too. Steps come from -Dcalls, separated
 * by ';':
 *   Init | Login | Logout | Exit | GetDeviceId | GetPlatChannelCode | SetRoleInfo {json} | Pay {json}
 *   type view_id text    (types into a view of the screen on top)
 *   tap view_id          (taps a view of the dialog or screen on top)
 *   back                 (the back key on the dialog or screen on top)
 *   code email_or_phone  (prints the verify code the server stand-in made for it)
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            for (String step : System.getProperty("calls", "Init;GetPlatChannelCode").split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("> " + step);
                play(step, server);
                settle();
            }
        } finally {
            server.stop();
        }
        System.out.println("Unity got " + UnityPlayer.messages.size() + " messages");
    }

    private void play(String step, SdkServer server) throws Exception {
        String[] words = step.split(" ", 3);
        String rest = step.contains(" ") ? step.substring(step.indexOf(' ') + 1) : "";
        switch (words[0]) {
            case "Init":
                ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
                screens.add(game);
                PlatManager.Init(game.get(), null, "");
                break;
            case "Login": PlatManager.Login(); break;
            case "Logout": PlatManager.Logout(); break;
            case "Exit": PlatManager.Exit(); break;
            case "GetPlatChannelCode": PlatManager.GetPlatChannelCode(); break;
            case "GetDeviceId":
                Thread.sleep(600);
                System.out.println("GetDeviceId = " + PlatManager.GetDeviceId());
                break;
            case "SetRoleInfo": PlatManager.SetRoleInfo(rest); break;
            case "Pay": PlatManager.Pay(rest); break;
            case "code": System.out.println("code for " + rest + " = " + server.codes.get(rest)); break;
            case "type": ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : ""); break;
            case "tap":
                if (!view(words[1]).performClick()) {
                    System.out.println("nothing happens on " + words[1]);
                }
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    Activity top = top();
                    if (!top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                        top.onBackPressed();
                    }
                }
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** A view by its id name, in the dialog on top, else in the screen on top. */
    private View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Lets the app run for a while: the main looper, the network, screens started and finished. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                screens.add(Robolectric.buildActivity(activityClass(started), started).setup());
            }
            for (int i = screens.size() - 1; i > 0; i--) {
                ActivityController<?> screen = screens.get(i);
                if (screen.get().isFinishing()) {
                    screens.remove(i);
                    Activity caller = screens.get(i - 1).get();
                    try {
                        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen.get()).getResultCode(),
                                shadowOf(screen.get()).getResultIntent());
                    } catch (RuntimeException startedWithoutResult) {
                        // started with startActivity: no result goes back
                    }
                    screen.pause().stop().destroy();
                }
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
