// Stand-in for libwizardpager's co.juliansuarez.libwizardpager.wizard.model.Page (not served): a wizard page
// whose answers are kept in a Bundle.
package co.juliansuarez.libwizardpager.wizard.model;

import android.os.Bundle;

public abstract class Page {

    protected Bundle mData = new Bundle();

    public Bundle getData() {
        return mData;
    }
}
