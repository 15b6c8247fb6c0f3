/*
 * Click listener that replaces the container's content with a WebViewUrlFragment whose "url"
 * argument is an empty string, and puts it on the back stack. It reaches the fragment manager
 * through the KundenkarteFragment given at construction.
 */
package de.galvodor.modehausappwellner;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

class OpenWebViewUrlListener implements View.OnClickListener {
    final KundenkarteFragment kundenkarteFragment;

    OpenWebViewUrlListener(KundenkarteFragment kundenkarteFragment) {
        this.kundenkarteFragment = kundenkarteFragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("url", "");
        Fragment fragment = new WebViewUrlFragment();
        fragment.setArguments(bundle);
        // The KundenkarteFragment must still be attached at click time, because getActivity() is
        // dereferenced directly here.
        FragmentManager fragmentManager = kundenkarteFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
