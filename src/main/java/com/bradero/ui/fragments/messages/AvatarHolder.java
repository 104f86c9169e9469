/*
 * Pairs an ImageView with the ImageHolder whose avatar it shows; both references are fixed at
 * construction.
 */
package com.bradero.ui.fragments.messages;

import android.widget.ImageView;

import com.bradero.model.contacts.ImageHolder;

class AvatarHolder {

    public final ImageView icon;
    public final ImageHolder contact;

    public AvatarHolder(ImageView icon, ImageHolder contact) {
        super();
        this.icon = icon;
        this.contact = contact;
    }
}
