/*
 * Receives messages on the given looper and acts only on what code 232. It parses the JSON
 * feature-set list from the message data and passes the result to the listener; other codes are
 * ignored.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

public class FeatureSetHandler extends Handler {

   public FeatureListener listener;

   public FeatureSetHandler(Looper looper,FeatureListener listener){
      super(looper);
      this.listener = listener;
   }

   @Override
   public void handleMessage(@NonNull Message msg) {
      BaseBundle bundle;
      bundle = msg.getData();

      switch (msg.what){
         // feature set list update
         case 232:
            try{
               String jsonFeatureSet = bundle.getString("MONITOR_FEATURE_SET_LIST");
               // A missing or empty string skips the listener call, and any exception from parsing
               // or from the listener is swallowed.
               if (!TextUtils.isEmpty(jsonFeatureSet)) {
                  SparseArray<SdkFeatureSet> featureSets = SdkFeatureSet.parseSdkFeatures(jsonFeatureSet);
                  listener.onFeatureSetsUpdated(featureSets);
               }
            }catch (Exception e){
               // failures while parsing or delivering are ignored
            }
            return;
      }
   }
}
