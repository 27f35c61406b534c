package com.selsalio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calvira.server.SdkServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Plays Unity's part: starts the app under Robolectric with the server stand-in, calls PlatManager
 * as the game's C# script would, and prints every message that reaches Unity (UnityPlayer prints
 * them). The player's taps on the SDK's screens are steps too. Steps come from -Dcalls, separated
 * by ';', or from the file it names, one a line:
 *   Init | Login | Logout | Exit | GetDeviceId | GetPlatChannelCode | SetRoleInfo {json} | Pay {json}
 *   CheckPermissionIsOpen | AuthorizationIsFinish
 *   type view_id text         (types into a view of the dialog or screen on top)
 *   tap view_id               (taps a view of the dialog or screen on top)
 *   back                      (the back key on the dialog or screen on top)
 *   wait seconds              (lets the app run: screens that play an animation first)
 *   code view_id email_or_phone  (types the verify code the server stand-in sent to that address)
 *   signin id name email | signin cancel  (the player's part in the Google, Facebook or Amazon sign-in
 *                             that waits: signs in as that user, or backs out)
 * Exit's confirmation ends the game (System.exit), and with it the example.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The request code of each screen started for a result. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /** The sign-in outside the app that waits for the player, the screen that opened it and its request code. */
    private Intent signIn;
    private Activity signInScreen;
    private int signInCode;

    @Test
    public void run() throws Exception {
        SdkServer server = SdkServer.start();
        // The device: its ANDROID_ID, the manifest's permissions granted at install, and time that runs
        // as on a phone (animations take their time).
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(new Random().nextLong()));
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowChoreographer.setPaused(true);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the game exits with status " + status);
            }
        });
        try {
            String calls = System.getProperty("calls", "Init;GetPlatChannelCode");
            if (new File(calls).isFile()) {
                calls = String.join(";", Files.readAllLines(Paths.get(calls)));
            }
            for (String step : calls.split(";")) {
                step = step.trim();
                if (step.isEmpty()) {
                    continue;
                }
                System.out.println("> " + step);
                try {
                    play(step, server);
                    settle(1500);
                } catch (SecurityException exit) {
                    System.out.println(exit.getMessage());
                    break;
                }
            }
        } finally {
            System.setSecurityManager(null);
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
            case "CheckPermissionIsOpen": System.out.println(step + " = " + PlatManager.CheckPermissionIsOpen()); break;
            case "AuthorizationIsFinish": System.out.println(step + " = " + PlatManager.AuthorizationIsFinish()); break;
            case "GetDeviceId":
                Thread.sleep(600);
                System.out.println("GetDeviceId = " + PlatManager.GetDeviceId());
                break;
            case "SetRoleInfo": PlatManager.SetRoleInfo(rest); break;
            case "Pay": PlatManager.Pay(rest); break;
            case "wait": settle(Long.parseLong(rest) * 1000); break;
            case "code": ((TextView) view(words[1])).setText(server.codes.get(words[2])); break;
            case "type": ((TextView) view(words[1])).setText(words.length > 2 ? words[2] : ""); break;
            case "tap":
                View view = view(words[1]);
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
                break;
            case "back":
                // As a phone sends it: the key's press and release, to the dialog or the screen on top.
                Dialog dialog = dialog();
                Window.Callback target = dialog != null ? dialog : top();
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "signin":
                boolean cancel = rest.equals("cancel");
                String[] user = rest.split(" ");
                if (signInCode >= 0) {
                    // Google's and Facebook's sign-in hand their result back to the screen that asked.
                    Intent data = cancel ? null
                            : new Intent().putExtra("id", user[0]).putExtra("name", user[1]).putExtra("email", user[2]);
                    shadowOf(signInScreen).receiveResult(signIn, cancel ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } else {
                    // Amazon's page in the browser redirects back; the phone opens what the manifest names for it.
                    Application app = RuntimeEnvironment.getApplication();
                    Uri.Builder uri = new Uri.Builder().scheme("amzn").authority(app.getPackageName());
                    if (cancel) {
                        uri.appendQueryParameter("error", "cancelled");
                    } else {
                        uri.appendQueryParameter("id", user[0]).appendQueryParameter("name", user[1])
                                .appendQueryParameter("email", user[2]);
                    }
                    Intent redirect = new Intent(Intent.ACTION_VIEW, uri.build()).addCategory(Intent.CATEGORY_BROWSABLE);
                    ActivityInfo receiver = app.getPackageManager().resolveActivity(redirect, 0).activityInfo;
                    app.startActivity(redirect.setClassName(receiver.packageName, receiver.name)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                break;
            default: throw new IllegalArgumentException("unknown step: " + step);
        }
    }

    /** A view by its id name, in the dialog on top, else in the screen on top. */
    private View view(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) {
            view = top().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + top().getClass().getSimpleName());
        }
        return view;
    }

    /** The latest dialog while it shows and the screen it belongs to is on top. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context owner = dialog.getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        return owner instanceof Activity && owner != top() ? null : dialog;
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    /** Lets the app run for a while: the main looper, the network, screens started and finished. */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                IntentForResult forResult = shadowOf(top()).peekNextStartedActivityForResult();
                int requestCode = -1;
                if (forResult != null && forResult.intent.filterEquals(started)) {
                    shadowOf(top()).getNextStartedActivityForResult();
                    requestCode = forResult.requestCode;
                }
                if (started.getComponent() == null) {
                    // No screen of the app: a sign-in outside it, which waits for the player (signin).
                    signIn = started;
                    signInScreen = top();
                    signInCode = requestCode;
                    continue;
                }
                screens.get(screens.size() - 1).pause().stop();
                ActivityController<?> screen = Robolectric.buildActivity(activityClass(started), started).setup();
                if (requestCode >= 0) {
                    requestCodes.put(screen.get(), requestCode);
                }
                screens.add(screen);
            }
            // Finished screens go, their results go back, and the screen now on top resumes.
            ActivityController<?> resumed = screens.get(screens.size() - 1);
            for (int i = screens.size() - 1; i > 0; i--) {
                ActivityController<?> screen = screens.get(i);
                if (screen.get().isFinishing()) {
                    screens.remove(i);
                    if (requestCodes.remove(screen.get()) != null) {
                        shadowOf(screens.get(i - 1).get()).receiveResult(screen.getIntent(),
                                shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
                    }
                    (screen == resumed ? screen.pause().stop() : screen).destroy();
                }
            }
            if (screens.get(screens.size() - 1) != resumed) {
                screens.get(screens.size() - 1).restart().resume();
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
