/*
 * Callback that receives text the user entered.
 */
package com.bradero.ui;

public interface TextListener {
    public void onTextEntered(String text);
}
