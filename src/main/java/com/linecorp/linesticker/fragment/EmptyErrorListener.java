package com.linecorp.linesticker.fragment;

/**
 * Error callback that ignores every error on purpose.
 */
class EmptyErrorListener implements com.android.volley.w {
    final HomeFragment tagFragment;
    
    EmptyErrorListener(final HomeFragment tagFragment) {
        this.tagFragment = tagFragment;
    }
    
    @Override
    public void a(com.android.volley.ad error) {
        
    }
}
