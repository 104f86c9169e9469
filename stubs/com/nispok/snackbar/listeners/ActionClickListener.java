// Stand-in for the Snackbar library's ActionClickListener (com.nispok.snackbar, served only as an AAR): told
// when the snackbar's action is tapped.
package com.nispok.snackbar.listeners;

import com.nispok.snackbar.Snackbar;

public interface ActionClickListener {
    void onActionClicked(Snackbar snackbar);
}
