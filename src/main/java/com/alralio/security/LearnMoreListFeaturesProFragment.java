/*
 * Shows licensed users a fixed list of four tiles with no purchase entries. The
 * server-synchronization tile carries a register button only when no account is signed in, and
 * clicking it starts login for this fragment. The other three tiles only describe features. The
 * list is filled through refresh, a refresh before attachment is held in pendingLoad until
 * onActivityCreated, and a result with request code 100 rebuilds the list so the button can
 * disappear after login.
 */
package com.alralio.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alralio.commons.billing.BillingService;
import com.alralio.commons.billing.Refreshable;
import com.alralio.serverlib.api.ServiceFactory;
import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.ui.fragments.ListItemsFragment;
import com.bradero.ui.listviewitems.ListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.ListViewItemTitleDescription;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.utils.ServiceLauncher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LearnMoreListFeaturesProFragment extends ListItemsFragment implements Refreshable {

    /**
     * Marks a refresh that arrived before attachment; onActivityCreated clears it and loads once.
     */
    boolean pendingLoad = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the base class's loadOnCreate flag, so the list is filled only through refresh or
        // the later lifecycle and result hooks.
        loadOnCreate = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Request code 100 rebuilds the list whatever the resultCode, so isConnected is read again
        // on the next build.
        if(requestCode==100) {
            loadData(null);
        }
        else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected List<ListItem> createItems(Bundle savedInstanceState) {
        BillingService billingService = (BillingService)getActivity();

        List<ListItem> items = new ArrayList<>();

        ServiceFactory serviceFactory = App.getConfig().getServiceFactory();
        // A null service factory counts as signed out, so the register button is shown.
        boolean isConnected = serviceFactory != null && serviceFactory.getAccountService().isLoggedIn();

        // An empty button array gives a tile with nothing to click, so the listener below can only
        // fire while signed out.
        ActionButton[] loginActionButton =  isConnected? new ActionButton[] {} : new ActionButton[] {new MaterialTextActionButton(1, getString(StringResources.action_register),-1)};

        ListViewItemTitleDescription loginAnnouncement = new ListViewItemTitleDescription(getActivity(), 1,
                StringResources.iab_alarmpad_server_synchronization,
                StringResources.iab_alarmpad_server_synchronization_description, Arrays.asList(loginActionButton));
        loginAnnouncement.setTileStyle();
        loginAnnouncement.setListener(new ListViewItemActionListener() {
            @Override
            public void onAttach(ListItem item, View actionView) {

            }

            @Override
            public void onActionClick(ListItem item, View actionView, int buttonIndex) {

                // There is only one button, so any buttonIndex starts login.
                ServiceLauncher.startLoginForFragment(LearnMoreListFeaturesProFragment.this);
            }
        });
        items.add(loginAnnouncement);

        // Tiles 2 to 4 get an empty ActionButton list and no listener, so they only describe
        // features.
        ListViewItemTitleDescription excluvisePrium = new ListViewItemTitleDescription(getActivity(), 2,
                StringResources.iab_alarmpad_ringtone_option_exclusive_pack_01,
                StringResources.iab_alarmpad_ringtone_option_exclusive_pack_01_description, Arrays.asList(new ActionButton[]{}));
        excluvisePrium.setTileStyle();
        items.add(excluvisePrium);

        ListViewItemTitleDescription playlistOption = new ListViewItemTitleDescription(getActivity(), 3,
                StringResources.iab_alarmpad_ringtone_option_playlist,
                StringResources.iab_alarmpad_ringtone_option_playlist_description, Arrays.asList(new ActionButton[]{}));
        playlistOption.setTileStyle();
        items.add(playlistOption);

        ListViewItemTitleDescription nfcDismissOption = new ListViewItemTitleDescription(getActivity(), 4,
                StringResources.iab_alarmpad_dismiss_option_nfc_tag,
                StringResources.iab_alarmpad_dismiss_option_nfc_tag_description, Arrays.asList(new ActionButton[]{}));
        nfcDismissOption.setTileStyle();
        items.add(nfcDismissOption);

        return items;
    }


    @Override
    public void refresh() {
        // Without an activity, the host cast and the getString calls in createItems cannot run, so
        // the load is deferred.
        if(getActivity() == null) {
            pendingLoad = true;
        }
        else {
            loadData(null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(pendingLoad) {
            pendingLoad = false;
            loadData(null);
        }
    }
}
