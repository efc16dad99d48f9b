/*
 * Adds injection to the notice list fragment, tied to its attach lifecycle. Both onAttach
 * overloads make sure componentContext exists, built once by f_2.b from the host context, and then
 * call injectOnce. injectOnce casts n() to FirestoreNoticeListFragmentInjector and injects this
 * instance as FirestoreNoticeListFragment. getContext and onGetLayoutInflater hand out contexts
 * derived from f_2, and n() is served by one f_2 that is created lazily under double-checked
 * locking.
 */
package com.melridex.thedaycouple.notice;

import I4.a_2;

import M4.f_2;

import di.FirestoreNoticeListFragmentInjector;

import P4.c;
import P4.d;
import P4.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.alvefen.memowidget.core.activities.BaseDatabindingFragment;

public abstract class Hilt_FirestoreNoticeListFragment extends BaseDatabindingFragment implements c {
    private ContextWrapper componentContext;
    private boolean contextReady;
    private volatile f_2 managerInstance;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.injectOnce();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameContext = true;
        // On a first attach componentContext is null, so sameContext stays true; it turns false
        // only when f_2.d of the existing wrapper differs from the newly attached activity.
        if(contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameContext = false;
        }

        d.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.injectOnce();
    }

    private void ensureComponentContext() {
        // Built once and then reused by later attaches, which is why onAttach(Activity) compares
        // the stored wrapper against the new activity.
        if(this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.contextReady = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context and contextReady false, this returns null rather than wrapping a
        // null context.
        if(super.getContext() == null && !this.contextReady) {
            return null;
        }

        this.ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return L4.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object n() {
        return this.componentManager().n();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    public final f_2 componentManager() {
        if(this.managerInstance == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.managerInstance == null) {
                    this.managerInstance = this.createComponentManager();
                }
            }
        }

        return this.managerInstance;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    // Injects the fragment's dependencies only once
    protected void injectOnce() {
        if(!this.injected) {
            // Both onAttach overloads call this, so the flag set before the injector call keeps
            // one attach from injecting twice.
            this.injected = true;
            ((FirestoreNoticeListFragmentInjector)this.n()).injectFirestoreNoticeListFragment(((FirestoreNoticeListFragment)e_2.a(this)));
        }
    }
}
