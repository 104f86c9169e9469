package com.alralio.commons.billing;

/**
 * The interface for a scope that can be refreshed
 *
 */
public interface Refreshable
{
    void refresh();
}
