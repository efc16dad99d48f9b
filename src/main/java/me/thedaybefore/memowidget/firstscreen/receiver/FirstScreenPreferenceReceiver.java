/*
 * Receives a broadcast and switches the lockscreen setting on or off through MemoActivityHelper,
 * depending on which of two action strings arrives.
 */
package me.thedaybefore.memowidget.firstscreen.receiver;

import util.MemoActivityHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FirstScreenPreferenceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            intent.getAction();

            // Other actions match no case and change nothing; a null action makes this string
            // switch throw, and the catch below only prints it.
            switch (intent.getAction()) {
                case "com.alvefen.memowidget.ENABLE_LOCKSCREEN":
                    MemoActivityHelper.setLockscreenEnabled(context,true);
                    break;
                case "com.alvefen.memowidget.DISABLE_LOCKSCREEN":
                    MemoActivityHelper.setLockscreenEnabled(context,false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
