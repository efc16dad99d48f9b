/*
 * Reacts to each text change in the main search box. Empty text shows the empty-search view and
 * hides the result list; other text shows the list and passes the text to the handler's search
 * callback. Submitting a query is not handled, and both methods return false.
 */
package com.alvefen.memowidget;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import unnamed.ActivityMemoMainBinding;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    final ActivityMemoMainBinding binding;
    final MainMenuHandler handler;
    SearchQueryListener(ActivityMemoMainBinding binding, MainMenuHandler handler) {
        this.binding = binding;
        this.handler = handler;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        Log.e("TAG", ":::text changed"+newText);
        if(TextUtils.isEmpty(newText)) {
            if(binding.searchEmptyView != null) {
                binding.searchEmptyView.setVisibility(View.VISIBLE);
            }
            if(binding.searchList != null) {
                binding.searchList.setVisibility(View.GONE);
            }
        } else {
            binding.searchEmptyView.setVisibility(View.GONE);
            if(binding.searchList != null) {
                binding.searchList.setVisibility(View.VISIBLE);
            }
            // Only non-empty text reaches the callback, so clearing the box hides the last results
            // without running a new search.
            MainMenuHandler.getSearchQueryCallback(handler).invoke(newText);
        }
        // Returning false leaves the text change to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
