package com.alralio.commons.billing;

public interface ActionListener
{
    void onSuccess();

    void onError(Exception e);
}
