/*
 * Abstract fragment that inflates the layout a subclass names, then calls the subclass back in two
 * steps. onCreateView inflates getLayoutResId() and passes the root to onBindLayout, and the later
 * onViewCreated calls onBindData. The host activity must implement OnFragmentInteractionListener,
 * or onAttach throws. On detach the listener is cleared and any progress dialog is dismissed.
 */
package me.thedaybefore.memowidget.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import res.LayoutIds;

public abstract class BaseFragment extends Fragment {

    protected OnFragmentInteractionListener listener;
    protected View rootView;
    private Dialog progressDialog = null;

    /**
     * Closes the dialog and clears the field only while the dialog is showing; a dialog that
     * exists but is not showing stays referenced.
     */
    public void dismissProgressDialog() {
        if (!isAdded() && progressDialog == null) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) activity;
        } else {
            // Throws during attach, so a host without the interface stops the fragment before any
            // view is created.
            throw new RuntimeException(activity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    protected abstract void onBindLayout(View view);

    protected abstract void onBindData();

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework, not inflate, adds the returned
        // view to the container.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        onBindLayout(rootView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        dismissProgressDialog();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindData();
    }

    /**
     * Does nothing when the fragment is not added, since the dialog is built on the activity from
     * getActivity. Any earlier dialog is replaced, so at most one is referenced. The new one is
     * non-cancelable and stays until dismissProgressDialog or onDetach closes it.
     */
    public void showIntermediateProgressDialog() {
        if (!isAdded()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the progress_bar layout visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setContentView(LayoutIds.progress_bar);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public interface OnFragmentInteractionListener {
        void onStartFragment(String tag, Bundle data);

        void onFragmentInteraction(String tag, Bundle data);
    }
}
