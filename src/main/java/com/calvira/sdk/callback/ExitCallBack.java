/*
 * A single no-argument callback, onExit, for when the game exits.
 */
package com.calvira.sdk.callback;

/**
 * 退出游戏回调
 */
public interface ExitCallBack {
    void onExit();
}
