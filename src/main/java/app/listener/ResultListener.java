package app.listener;

import results.MeasurementResult;

/**
 * Callback that receives each MeasurementResult.
 */
public interface ResultListener  {
     void onResult(MeasurementResult result);
}
