// Stand-in for libwizardpager's co.juliansuarez.libwizardpager.wizard.ui.PageFragmentCallbacks (not served):
// what a wizard page fragment asks its host for.
package co.juliansuarez.libwizardpager.wizard.ui;

import co.juliansuarez.libwizardpager.wizard.model.Page;

public interface PageFragmentCallbacks {

    Page onGetPage(String key);

    void onPageTreeChanged();
}
