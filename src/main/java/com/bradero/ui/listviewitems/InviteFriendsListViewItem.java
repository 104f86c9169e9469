/*
 * A card inviting the user to bring in friends. Its text and buttons follow the account state,
 * read again on every build. Logged out, or with no service factory, it offers registration.
 * Logged in but unverified, it says the email is not verified and offers refresh. Verified, it
 * shows the referral code and point balance and offers refresh and invite. Taps go to the
 * InviteActionListener that create builds, which also holds the card so it can read the referral
 * code.
 */
package com.bradero.ui.listviewitems;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alralio.commons.ui.widget.MaterialTextView;
import com.alralio.commons.ui.widget.TextStyle;
import com.alralio.serverlib.api.ServiceFactory;
import com.alralio.serverlib.api.UserListener;
import com.alralio.serverlib.model.User;
import com.bradero.main.App;
import com.bradero.main.LayoutIds;
import com.bradero.main.StringResources;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.utils.ViewFactory;

import java.util.ArrayList;

public class InviteFriendsListViewItem extends ListViewItemMaterialBase {

    private final int titleRes = StringResources.iab_alarmpad_invite_friends;
    private String referralCode;

    /**
     * The constructor alone leaves the card with no click listener, so this is where the listener
     * is wired. A null parent leaves the parent unset.
     */
    public static InviteFriendsListViewItem create(Activity activity,
            final Fragment fragment, int id, ListItem parent,
            final UserListener userListener) {
        InviteFriendsListViewItem item = new InviteFriendsListViewItem(
                activity, id);

        if (parent != null) {
            item.setParent(parent);
        }

        item.setListener(new InviteActionListener(activity, fragment, item,
                userListener));

        return item;
    }

    public InviteFriendsListViewItem(Context context, long id) {
        super(context, id, new ArrayList<ActionButton>());
    }

    @Override
    public View buildContent(LayoutInflater inflater, View convertView,
            View parent) {
        // Inflated without a parent; the base class puts the returned view into its content
        // container.
        ViewGroup itemLayout = (ViewGroup) inflater.inflate(
                LayoutIds.custom_view_title_description, null);

        MaterialTextView tv = (MaterialTextView) itemLayout
                .findViewById(android.R.id.text1);
        // The title is reset from the resource on every build.
        title = context.getString(titleRes);
        tv.setText(getTitle());
        tv.setTextStyle(TextStyle.SUBHEAD);

        tv = (MaterialTextView) itemLayout.findViewById(android.R.id.text2);
        tv.setTextStyle(TextStyle.BODY_1);

        ServiceFactory svcFactory = App.getConfig().getServiceFactory();

        // A null service factory is treated the same as a logged-out user.
        if (svcFactory != null
                && svcFactory.getAccountService().isLoggedIn()) {
            User user = svcFactory.getAccountService().getCurrentUser();
            // The button list is cleared and rebuilt on each bind, so repeated binds do not pile
            // up duplicates. Refresh (id 3) comes first, and invite (id 2) is appended only for
            // verified users.
            actionButtons.clear();
            actionButtons.add(new MaterialTextActionButton(
                    3, context
                            .getString(StringResources.action_refresh),
                    -1));

            if (user.isEmailVerified()) {
                tv.setText(context.getString(
                        StringResources.buy_option_get_free_invite_description,
                        5));

                // Stored for InviteActionListener to share. A later build that takes another
                // branch leaves the old value in place.
                referralCode = user.getReferralCode();
                TextView rfrCode = ViewFactory.createTextView(context,
                        context.getString(StringResources.your_referral_code,
                                getReferralCode()));

                // Top padding of 8 dp sets the code apart from the description above it.
                ViewFactory.setPaddingDp(context, rfrCode, 0,
                        8, 0, 0);
                itemLayout.addView(rfrCode);

                TextView tvPoints = ViewFactory.createTextView(context, context.getString(
                        StringResources.your_points, user.getPointsBalance()));
                itemLayout.addView(tvPoints);
                actionButtons.add(new MaterialTextActionButton(
                        2, context
                                .getString(StringResources.action_invite),
                        -1));

            } else {
                tv.setText(context.getString(StringResources.email_not_verified_message));
            }

        } else {
            tv.setText(context.getString(StringResources.iab_alarmpad_invite_friends_description));
            // Only the register button (id 1) is offered here.
            actionButtons.clear();
            actionButtons.add(new MaterialTextActionButton(
                    1, context
                            .getString(StringResources.action_register),
                    -1));
        }

        return itemLayout;
    }

    /**
     * Null until content has been built for a verified user.
     */
    public String getReferralCode() {
        return referralCode;
    }
}
