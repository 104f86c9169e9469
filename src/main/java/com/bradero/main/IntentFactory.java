/*
 * Creates an Intent from a given Bundle of extras.
 */
package com.bradero.main;

import android.content.Intent;
import android.os.Bundle;

public interface IntentFactory {

  Intent createIntent(Bundle extras);
}
