/*
 * Supplies the CreationExtras used when a lazily created view model is first built, preferring a
 * producer passed in by the caller and otherwise using the activity's own defaults.
 */
package com.alvefen.memowidget;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import unnamed.ki2;

public final class CreationExtrasProvider extends ki2<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity $this_viewModels;
    final Function0 $extrasProducer;
    
    public CreationExtrasProvider(Function0 function0, ComponentActivity activity) {
        super(0);
        this.$extrasProducer = function0;
        this.$this_viewModels = activity;
    }
    @Override
    public final CreationExtras invoke() {
        // Two cases end at the activity's default extras: a null producer, or a producer that
        // returns null. Only a non-null result from the producer is returned as it is.
        Function0 function0 = $extrasProducer;
        CreationExtras creationExtras2;
        if (
        function0 != null) {
            if ((creationExtras2 = (CreationExtras)function0.invoke()) != null) {
                 return creationExtras2;
            } else {
                 return $this_viewModels.getDefaultViewModelCreationExtras();
            }
        } else {
             return $this_viewModels.getDefaultViewModelCreationExtras();
        }
    }
}
