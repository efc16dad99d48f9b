package com.alvefen.memowidget.core.lock;

import android.content.Context;

import androidx.activity.OnBackPressedCallback;

import com.beautycoder.pflockscreen.fragments.PFLockScreenFragment;

import unnamed.BackPressHandler;

/**
 * LockScreenFragment
 *
 * PFLockScreenFragment를 상속받아 Back 버튼 처리를 액티비티로 전달하는 잠금 화면 프래그먼트입니다.
 */
public final class LockScreenFragment extends PFLockScreenFragment {

    /** Back 버튼 콜백 */
    private OnBackPressedCallback backPressCallback;

    /**
     * Fragment가 Context에 연결될 때 호출됩니다.
     * OnBackPressedCallback을 등록하여 Back 버튼을 처리합니다.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Back 버튼 콜백 등록
        backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back 버튼 누름 시 BackPressHandler로 전달
                BackPressHandler backPressHandler = null;
                // With a host that is not a BackPressHandler, the press is still consumed and
                // nothing happens.
                if (getActivity() instanceof BackPressHandler) {
                    backPressHandler = (BackPressHandler) getActivity();
                }
                if (backPressHandler != null) {
                    backPressHandler.onBackRequested();
                }
            }
        };

        // Tied to this fragment's lifecycle and enabled from creation, so it takes back presses
        // ahead of the activity's default handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removing here keeps a later onAttach from leaving two callbacks registered.
        backPressCallback.remove();
    }

}
