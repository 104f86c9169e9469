package com.alralio.commons.model;

import java.util.List;

/**
 * Implemented by components that supply the choices offered to the user.
 */
public interface ChoiceProvider {
    /**
     * @return the {@link java.util.List} of {@link com.alralio.commons.model.Choice}
     * provided by the component.
     */
    public List<Choice> getChoices();
}
