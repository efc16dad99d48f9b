/*
 * Inflates a layout chosen by the subclass and relays interactions to the hosting activity. It
 * also manages one blocking progress dialog. The host activity becomes the listener in onAttach
 * and is dropped in onDetach, which also closes any open dialog. Each view creation runs the
 * subclass hooks in a fixed order: getLayoutId, then onBindLayout with the new root view, then
 * onBindData once onViewCreated fires.
 */
package com.alvefen.memowidget.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import unnamed.LayoutIds;

public abstract class BaseFragment extends Fragment {

    /**
     * Callback contract the host activity must implement; both methods pass an action string and a
     * bundle of extras.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String action, Bundle data);
        void onStartFragment(String action, Bundle data);
    }

    private OnFragmentInteractionListener mListener;

    private View mRootView;

    private Dialog progressDialog;

    protected final OnFragmentInteractionListener getMListener() {
        return mListener;
    }

    protected final View getMRootView() {
        return mRootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // onBindLayout runs before the view is returned, so subclasses can look up child views
        // before onViewCreated triggers onBindData.
        onBindLayout(mRootView);
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void onBindLayout(View rootView);

    protected abstract void onBindData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that doesn't implement the listener fails here with a RuntimeException rather
        // than later on a null listener.
        if (activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) activity;
        } else {
            throw new RuntimeException(activity + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public final void showIntermediateProgressDialog() {
        if (!isAdded()) return;

        // Only one dialog is tracked, so an earlier one is dismissed first and a repeated call
        // doesn't leave an orphan window on screen.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;

        final Dialog dialog = new Dialog(requireActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(LayoutIds.progress_dialog);
        // Not cancelable, so back presses and outside taps leave it up until
        // dismissIntermediateProgressDialog or onDetach closes it.
        dialog.setCancelable(false);
        dialog.show();

        progressDialog = dialog;
    }

    public final void dismissIntermediateProgressDialog() {
        // If the fragment isn't added or the dialog isn't showing, nothing happens and the stored
        // reference is kept.
        if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindData();
    }

}
