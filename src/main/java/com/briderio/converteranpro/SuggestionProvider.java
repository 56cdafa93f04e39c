/*
 * Search recent-suggestions provider that records only past queries under its authority string,
 * configured once in the constructor.
 */
package com.briderio.converteranpro;

import android.content.SearchRecentSuggestionsProvider;

public class SuggestionProvider  extends SearchRecentSuggestionsProvider {
    final static public String AUTHORITY = "com.briderio.converteranpro.SuggestionProvider";
    final static public int MODE = DATABASE_MODE_QUERIES;

    public SuggestionProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
