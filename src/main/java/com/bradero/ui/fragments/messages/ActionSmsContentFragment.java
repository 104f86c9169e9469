/*
 * Shows an SMS content action: the sender filter as label, the content filter as body, and a
 * contact photo loaded in the background. onCreateView starts SmsAvatarLoader for the action.
 * imageHandler accepts code 0 to show the unknown picture, or code 1 to start a
 * ContactsAsyncHelper load for a contact Uri. onImageLoadComplete stores the result in the
 * ImageHolder and shows a drawable, a bitmap or the placeholder. The photo view's tag holds the
 * drawable already shown, which guards against setting it twice. refreshContent enables only the
 * secondary option.
 */
package com.bradero.ui.fragments.messages;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradero.main.App;
import com.bradero.main.DrawableIds;
import com.bradero.main.LayoutIds;
import com.bradero.main.LogType;
import com.bradero.main.ResourceIds;
import com.bradero.model.actions.ActionSmsContent;
import com.bradero.model.contacts.ContactsAsyncHelper;
import com.bradero.model.contacts.ImageHolder;
import com.bradero.model.contacts.ImageLoadListener;
import com.bradero.ui.fragments.AbstractActionFragment;

public class ActionSmsContentFragment extends AbstractActionFragment implements ImageLoadListener {

    private String labelText = "";
    private String bodyText = "";
    private String detailText = "";
    private ActionSmsContent smsContent;
    /**
     * Assigned in onCreateView only when smsContent is set. The handler and the load callback both
     * draw into it.
     */
    ImageView photo;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the fragment. Message codes other than 0 and 1 are ignored.
     */
    Handler imageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            if (message.what == 0) {

                setPhotoResource(photo, DrawableIds.picture_unknown);

            } else if (message.what == 1) {

                App.logDebug("start asynchronous load inside " +
                        "updatePhotoForCallState()");
                {
                    // obj must be a Pair of the contact Uri and its ImageHolder. Any other type
                    // throws ClassCastException here.
                    Pair objectPair = (Pair) message.obj;

                    Uri person = (Uri) objectPair.first;

                    // Clearing the tag resets the guard in setPhotoDrawable, so the loaded image
                    // can replace whatever was shown before, such as the placeholder.
                    photo.setTag(null);

                    photo.setVisibility(View.VISIBLE);

                    // Token 0 is passed through. The AvatarHolder cookie carries the view and the
                    // holder back to onImageLoadComplete.
                    ContactsAsyncHelper.startLoad(0, getActivity(), person,
                            ActionSmsContentFragment.this, new AvatarHolder(photo, (ImageHolder) objectPair.second));
                }
                return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (action != null) {
            smsContent = (ActionSmsContent) action;
            labelText = smsContent.getSenderFilter();
            bodyText = smsContent.getContentFilter();
            detailText = smsContent.getKeyword();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_message_sms, container, false);

        if (smsContent != null) {

            photo = (ImageView) view.findViewById(ResourceIds.photo);
            // The loader gets smsContent as its only parameter.
            App.executeTask(new SmsAvatarLoader(this), new ActionSmsContent[]{smsContent});

            ((TextView) view.findViewById(ResourceIds.message_label)).setText(labelText);
            ((TextView) view.findViewById(ResourceIds.message_body)).setText(bodyText);
        }

        return view;
    }

    @Override
    public void refreshContent() {
        if (messageActivity != null) {
            messageActivity.setPrimaryOptionEnabled(false);
            // Unlike the other messages, this one enables the secondary option.
            messageActivity.setSecondaryOptionEnabled(true);
        }
    }

    @Override
    public void onImageLoadComplete(int token, Drawable photo,
                                    Bitmap photoIcon, Object cookie) {

        App.log("ActionSmsContentFragment - onImageLoadComplete", LogType.LOG_TYPE_V);

        // cookie must be the AvatarHolder passed to startLoad above.
        AvatarHolder callerInfo = (AvatarHolder) cookie;

        ImageHolder image = callerInfo.contact;

        ImageView photoImageView = callerInfo.icon;

        // The result is cached on the holder, and loaded is set even when both images are null.
        image.drawable = photo;

        image.bitmap = photoIcon;

        image.loaded = true;

        // A drawable is preferred over a bitmap, and the placeholder is used when neither was
        // returned.
        if (photo != null) {
            setPhotoDrawable(photoImageView, photo);

        } else if (photoIcon != null) {
            setPhotoBitmap(photoImageView, photoIcon);

        } else {
            setPhotoResource(photoImageView, DrawableIds.picture_unknown);
        }
    }

    /**
     * Try to display the specified image in the specified view.
     * Won't display the image if we have already done that.
     */
    private final void setPhotoDrawable(ImageView view, Drawable drawable) {

        view.getContext().getResources();

        // A non-null tag means an image was already set. The new one is then dropped and the view
        // is only made visible.
        Drawable current = (Drawable) view.getTag();

        if (current == null) {

            view.setImageDrawable(drawable);
            view.setTag(drawable);
        } else {
            // The image was already shown.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Try to display the specified image in the specified view.
     * Won't display the image if we have already done that.
     */
    private final void setPhotoResource(ImageView view, int resource) {
        setPhotoDrawable(view, view.getContext().getResources().getDrawable(
                resource));
    }

    /**
     * Try to display the specified image in the specified view.
     * Won't display the image if we have already done that.
     */
    private final void setPhotoBitmap(ImageView view, Bitmap bitmap) {
        setPhotoDrawable(view, new BitmapDrawable(view.getContext().getResources(), bitmap));
    }
}
