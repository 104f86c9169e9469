package com.bradero.main;

class RuleListActivity$7 implements com.a.a.c.c {
    final RuleListActivity activity;

    RuleListActivity$7(RuleListActivity activity) {
        this.activity = activity;
    }

    // Moves the floating menu up while a snackbar is shown, unless an ad banner already makes room
    @Override
    public void a(com.a.a.n snackbar) {
        // Post-increment: only the call that finds the count at 0 or below moves the menu, so
        // overlapping snackbars raise it once.
        if (!this.activity.adManager.isReady() && this.activity.pendingSnackbarCount++
                <= 0)
            this.activity.fabMenu.animate().translationYBy(-snackbar.getHeight());
    }

    @Override
    public void b(com.a.a.n snackbar) {
    }

    @Override
    public void c(com.a.a.n snackbar) {
    }

    @Override
    public void d(com.a.a.n snackbar) {
        // Pre-decrement: the menu moves back only when the count drops to 0 or below, undoing that
        // single raise.
        if (!this.activity.adManager.isReady() && --this.activity.pendingSnackbarCount
                <= 0)
            this.activity.fabMenu.animate().translationYBy(snackbar.getHeight());
    }

    @Override
    public void e(com.a.a.n snackbar) {
    }

    @Override
    public void f(com.a.a.n snackbar) {
    }
}
