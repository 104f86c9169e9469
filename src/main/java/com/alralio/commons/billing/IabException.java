package com.alralio.commons.billing;

public class IabException extends Exception {

    public IabException() {
        super();
    }

    public IabException(String msg) {
        super(msg);
    }
}
