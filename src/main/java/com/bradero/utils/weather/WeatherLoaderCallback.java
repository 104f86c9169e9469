/*
 * Background job that fetches current conditions through loader, then clears WeatherLoader.loading
 * and passes a non-null result to callback; loader and callback must be set first.
 */
package com.bradero.utils.weather;

import com.alralio.commons.Callback;
import com.alralio.commons.task.TaskCallback;
import com.bradero.model.weather.Currently;

class WeatherLoaderCallback implements TaskCallback {

   Currently currently;
   Callback callback;

   WeatherLoader loader;

   @Override
   public void runInBackground() {
      currently = loader.fetchCurrently();
   }

   @Override
   public void onComplete() {
      WeatherLoader.loading.set(false);
      if (currently != null) {
         callback.onResult(currently);
      }
   }
}
