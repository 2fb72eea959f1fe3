/*
 * Error callback with an empty handler, so a failed request leaves the home fragment's state and
 * screen unchanged.
 */
package com.linecorp.linesticker.fragment;

class EmptyErrorListener implements com.android.volley.Response.ErrorListener {
    final HomeFragment tagFragment;
    
    EmptyErrorListener(final HomeFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
    
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
