package com.bradero.utils.debug;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.bradero.alarm.StringSetPrefs;
import com.bradero.main.AlertDialogs;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.RuleListActivity;
import com.bradero.main.ResourceIds;
import com.bradero.utils.ArrayUtils;

import java.util.HashSet;

/**
 * Debug screen that lists the logged locations with the newest first. It has one button to clear
 * the log and another to email the log as text.
 */
public class ListLocationsActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The first part is the whole log as one text with "<br>" line breaks, used as the email
        // body. The second part holds one display line per stored entry, used for the list.
        final Pair<StringBuilder,String[]> pairResult = LocationLogs.getLog();
        final StringBuilder first = pairResult.first;
        // The lines come back in ascending string order. Reversing in place puts the last-sorted
        // entry at the top, and "second" refers to that same reversed array.
        ArrayUtils.reverse(pairResult.second);
        final String[] second = pairResult.second;

        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, second);

        setListAdapter(adapter);
        setContentView(LayoutIds.debug_activity_list_locations);

        Button button = (Button) findViewById(ResourceIds.ClearButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SharedPreferences.Editor editor = App.getPreferences().edit();
                // Writes an empty set under "list_locations", the key LocationLogs reads. The old
                // adapter still holds the old array, so an empty adapter replaces it to clear the
                // screen.
                StringSetPrefs.putStringSetCompat(editor, "list_locations", new HashSet<String>());
                editor.apply();
                first.setLength(0);
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<String>(ListLocationsActivity.this,
                                android.R.layout.simple_list_item_1, new String[0]);

                setListAdapter(adapter);
            }
        });

        Button sendButton = (Button) findViewById(ResourceIds.SendButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The "message/rfc822" type steers the chooser toward email apps.
                emailIntent.setType("message/rfc822");

                final String addresses[] = new String[1];
                addresses[0] = "developer@mail.example" ;
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, addresses);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Locations Log");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, first.toString());
                try {
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch(ActivityNotFoundException anfe) {
                    AlertDialogs.showAlert("There are no email clients installed.", ListLocationsActivity.this);
                }
            }


        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            // The action bar home button goes up to the rule list rather than simply back.
            case android.R.id.home:
                // Navigate up to the rule list
                NavUtils.navigateUpTo(this, new Intent(this, RuleListActivity.class));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }



}
