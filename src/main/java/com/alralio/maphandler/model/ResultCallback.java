/*
 * Callback contract delivering a MarkerOverlay result or a Throwable error.
 */
package com.alralio.maphandler.model;

import com.alralio.maphandler.MarkerOverlay;

public interface ResultCallback {

  void onResult(MarkerOverlay overlay);

  void onError(Throwable e);

}
