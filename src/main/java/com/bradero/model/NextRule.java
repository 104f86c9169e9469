/*
 * A Rule flagged as special, fixed at id -2 with an empty label, whose actions description is a
 * localized string built from the next_rule and next_alarm resources.
 */
package com.bradero.model;

import com.bradero.main.App;
import com.bradero.main.StringResources;
import com.bradero.utils.AndroidUtils;

public class NextRule extends Rule {

    public NextRule() {
        super();

        setId(-2L);
    }
    
    @Override
    public boolean isSpecialRule() {
        return true;
    }

    @Override
    public String getActionsDescription() {
        return AndroidUtils.getLocalizedString(App.getContext(), StringResources.next_rule, StringResources.next_alarm);
    }

    @Override
    public String getLabel() {
        return "";
    }

}
