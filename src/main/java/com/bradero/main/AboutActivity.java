/*
 * Builds the about list in code. onCreate reads the version name, creates four AboutItem rows and
 * shows them in a plain ListView with a two-line row layout, and onItemClick opens a row's url
 * when it has one. Only the contact row carries a url, a mailto: link to the support address, so
 * tapping any other row does nothing.
 */
package com.bradero.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradero.ui.activity.MindMeActivity;
import com.bradero.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * About screen opened from the drawer: version, contact, privacy and terms of use. A row with a
 * url opens it when tapped.
 */
public class AboutActivity extends MindMeActivity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(StringResources.menu_about);

        String version;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the version empty, so the version row still shows the app
            // name.
            version = "";
        }

        List<AboutItem> items = new ArrayList<>();
        // getString fills the version text's placeholders with the app name and the version, e.g.
        // an empty second value when the lookup failed.
        items.add(new AboutItem(this, getString(StringResources.about_version_title),
                getString(StringResources.about_version_info, App.getAppName(), version), null));
        items.add(new AboutItem(this, getString(StringResources.about_contact_title),
                getString(StringResources.about_contact_description, App.getConfig().getSupportEmail()),
                "mailto:" + App.getConfig().getSupportEmail()));
        items.add(new AboutItem(this, getString(StringResources.about_privacy_title),
                getString(StringResources.about_privacy_description), null));
        items.add(new AboutItem(this, getString(StringResources.about_terms_use_title),
                getString(StringResources.about_terms_use_description), null));

        ListView listView = new ListView(this);
        // ArrayAdapter puts each item's toString into text1; the getView override then fills text2
        // with the item's summary.
        listView.setAdapter(new ArrayAdapter<AboutItem>(this, android.R.layout.simple_list_item_2, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getSummary());
                return view;
            }
        });
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AboutItem item = (AboutItem) parent.getItemAtPosition(position);
        // isEmpty treats both null and "" as no url, so the rows built with null are skipped.
        if (!TextUtils.isEmpty(item.getUrl())) {
            AndroidUtils.openUrl(this, item.getUrl());
        }
    }
}
