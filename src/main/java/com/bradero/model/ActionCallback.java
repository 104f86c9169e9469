package com.bradero.model;

/**
 * Receives an action once it has written its details or finished running. An action that could
 * not produce anything may pass null.
 */
public interface ActionCallback {

    void visit(Action action);
}
