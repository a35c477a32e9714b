package com.brileno.tablayout;

import androidx.fragment.app.Fragment;

/**
 * Subclasses override onBackPressed to report whether they handled the back press.
 */
public class BaseFragment extends Fragment {
    public boolean onBackPressed() {
        // return false if not overridden.
        return false;
    }
}
