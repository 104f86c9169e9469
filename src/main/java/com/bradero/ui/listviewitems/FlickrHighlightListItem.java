/*
 * Highlight row showing a photo through FlickrImageView beneath today's date. The image view
 * starts with a primary-colored placeholder and receives the fetch callback and a
 * preferences-backed cache source. The date is formatted once, when the view is created, so it
 * changes only if the view is rebuilt.
 */
package com.bradero.ui.listviewitems;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.alralio.thirdparty.flickr.PhotoFetchCallback;
import com.bradero.main.App;
import com.bradero.main.ColorResources;
import com.bradero.main.LayoutIds;
import com.bradero.main.ResourceIds;
import com.bradero.ui.widgets.FlickrImageView;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.GradientUtils;
import com.bradero.utils.UiUtils;

import org.joda.time.DateTime;

import java.text.SimpleDateFormat;

public class FlickrHighlightListItem extends ListItem {

    PhotoFetchCallback flickrImage;

    public FlickrHighlightListItem(Context context, long id, PhotoFetchCallback flickrItem) {
        super(context, id);
        this.flickrImage = flickrItem;
    }

    @Override
    protected View createView2(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.list_item_flickr_image_highlight, null);

        FlickrImageView imageView = (FlickrImageView) view.findViewById(ResourceIds.flickr_photo);
        imageView.setImageDrawable(new ColorDrawable(context.getResources().getColor(ColorResources.primary)));
        imageView.setLoadCallback(flickrImage);
        imageView.setCacheSource(App.getPreferences(), "clear");

        MaterialTextView titleView = (MaterialTextView) view.findViewById(ResourceIds.title);
        // The cast requires the platform's long date format to be a SimpleDateFormat; otherwise a
        // ClassCastException is thrown.
        SimpleDateFormat longDateFormat = (SimpleDateFormat) DateFormat.getLongDateFormat(context);
        // Today's long date with the year removed becomes the title text.
        titleView.setText(AndroidUtils.stripYearFromFormat(context, longDateFormat)
                .format(DateTime.now().toDate()));
        titleView.setTextStyle(TextStyle.TITLE);
        titleView.setTextColor(Color.WHITE);
        // A gradient background sits behind the white title text.
        UiUtils.setViewBackground(titleView, GradientUtils.createGradient(1426063360, 8, 80));

        return view;
    }

}
