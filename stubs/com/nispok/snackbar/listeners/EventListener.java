// Stand-in for the Snackbar library's EventListener (com.nispok.snackbar, served only as an AAR): told as a
// snackbar is shown and dismissed.
package com.nispok.snackbar.listeners;

import com.nispok.snackbar.Snackbar;

public interface EventListener {
    void onShow(Snackbar snackbar);

    void onShowByReplace(Snackbar snackbar);

    void onShown(Snackbar snackbar);

    void onDismiss(Snackbar snackbar);

    void onDismissByReplace(Snackbar snackbar);

    void onDismissed(Snackbar snackbar);
}
