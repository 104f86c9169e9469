/*
 * Builds a row asking the user to grant permissions. The title comes from PermissionHelper's
 * message for the given permissions, and the request button's wording is singular or plural by the
 * number of distinct permission names. The caller's listener handles the click and can read the
 * raw permission strings back through getPermissions. The icon is tinted with a theme colour
 * rather than the alert transparency.
 */
package com.bradero.ui.listviewitems.alerts;

import android.content.Context;

import com.bradero.main.AttrResources;
import com.bradero.main.StringIds;
import com.bradero.main.StringResources;
import com.bradero.ui.listviewitems.IconListItem;
import com.bradero.ui.listviewitems.ListViewItemActionListener;
import com.bradero.ui.listviewitems.actionbuttons.ActionButton;
import com.bradero.ui.listviewitems.actionbuttons.MaterialTextActionButton;
import com.bradero.utils.AndroidUtils;
import com.bradero.utils.PermissionHelper;
import com.bradero.utils.UiUtils;
import com.bradero.utils.ViewFactory;

import java.util.Arrays;
import java.util.Set;

/**
 * Encapsulates a list item informing the user that one or more permissions are missing.
 */
public class PermissionListItem extends IconListItem {

    /**
     * Names derived from the permission strings; as a Set, duplicate names collapse, so its size
     * can be smaller than the permissions array.
     */
    private final Set<String> missingPermissions;
    private final String[] permissions;
    
    /**
     * Delegates first so missingPermissions is filled, then replaces the description with a
     * quantity string chosen by that count and formatted with the app's label.
     */
    public PermissionListItem(Context context, long id, int iconResId, String[] permissions,  
            ListViewItemActionListener listener) {
        
        this(context, id, iconResId, StringResources.permission_needed, permissions, listener);
        
        this.setDescription(context.getResources().getQuantityString(StringIds.permission_needed_explanation, 
                missingPermissions.size(), AndroidUtils.getAppLabel(context.getPackageName(), context)));
    }
    
    public PermissionListItem(Context context, long id, int iconResId, int descriptionResId, String[] permissions,  
            ListViewItemActionListener listener) {
        
        super(context, iconResId, id, StringResources.permission_needed, descriptionResId);

        this.permissions = permissions;
        
        // Overrides the generic title resource passed to super with a message built from the
        // actual permissions.
        this.setTitle(PermissionHelper.getPermissionMessage(context, permissions));
        missingPermissions = PermissionHelper.getPermissionNames(permissions);

        // Example: a single missing name gives action_request_permission, and two or more give
        // action_request_permissions; the button id is 1 and there is no icon.
        setActionButtons(Arrays.asList((ActionButton) 
            new MaterialTextActionButton(1, missingPermissions.size() == 1 ? 
                    StringResources.action_request_permission : StringResources.action_request_permissions, 0)));
        setListener(listener);

        // Replaces the icon set by the parent with a copy tinted by the theme's
        // extension_overflow_button_color attribute.
        setIconDrawable(ViewFactory.tintDrawable(UiUtils.getDrawable(context, iconResId), ViewFactory.resolveThemeAttr(context, AttrResources.extension_overflow_button_color)));
    }

    public String[] getPermissions(){
        return permissions;
    }
}
