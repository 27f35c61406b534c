// Stand-in for Unity's player (com.unity3d.player.UnityPlayer): Unity is not rebuilt here. It keeps
// and prints every message the SDK bridge sends to the game's C# side.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /** Every message sent, in order, as the string Unity would receive. */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(message);
        System.out.println("Unity <- " + gameObject + "." + method + " " + message);
    }
}
