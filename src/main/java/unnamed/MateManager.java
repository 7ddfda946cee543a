/*
 * Holds a single manager, created through getInstance, for the mate configuration read from the
 * mates.json asset. loadMates reads the asset, stores the raw JSON in preferences and parses it
 * with Gson. Parsing then attaches drawable image sets to the first five entries by position.
 * loaded becomes true only when a usable config results; getMates requires it, and the lookup
 * methods read the shared matesConfig.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.braroto.quatavo.util.GsonUtils;
import com.braroto.moves.R;

import java.util.List;

public class MateManager
{
   /**
    * Set by getInstance; the constructor throws once an instance exists, so creation must go
    * through getInstance.
    */
   static public MateManager instance = null;

   public static final String TAG = Logger3.makeTag(MateManager.class);

   public Context context = null;
   public MateDatas matesConfig = null;

   public boolean loaded = false;

   public MateManager(Context context) {
      if(instance != null) {
         throw new IllegalStateException();
      }
      this.context = context;
   }

   /**
    * Synchronized so that concurrent first calls create one instance; later calls ignore their
    * context argument.
    */
   static public synchronized MateManager getInstance(Context context) {
      if(instance == null) {
         instance = new MateManager(context);
      }

      return instance;
   }

   /**
    * Mate 정보
    */
   public MateData getSelectedMate() {
      // Needs matesConfig from a successful parse, and has no guard or catch for a null config.
      List<MateData> data = matesConfig.getMateList();

      MateData mateData = null;
      if(data.size() > 0) {
         int selId = matesConfig.getDefaultMateId();

         // The loop has no break, so if several entries share the default id, the last one wins;
         // the method returns null when none match or the list is empty.
         for(int i=0; i<data.size(); i++) {
            if(data.get(i).getMateId() == selId) {
               mateData = data.get(i);
            }
         }
      }

      return mateData;
   }

   public MateData getMateById(int id) {
      MateData mateData = null;

      // Any exception, including one from a null matesConfig before loading, is logged and
      // reported, and null is returned.
      try {
         // Stops at the first entry whose id matches.
         for (int i = 0; i < matesConfig.getMateList().size(); i++) {
            MateData data = matesConfig.getMateList().get(i);
            if (id == data.getMateId()) {
               mateData = data;
               break;
            }
         }
      } catch (Exception e) {
         Logger3.d(TAG, "error=%s", e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
      }

      return mateData;
   }

   /**
    * Mate 목록
    */
   public List<MateData> getMates() {
      // Refuses to return data before loadMates has produced a usable config.
      if(!loaded) {
         throw new IllegalStateException("is not loaded.");
      }
      return matesConfig.getMateList();
   }

   public void loadMates() {
      try {
         // A read failure is caught below and leaves loaded as it was.
         String json = AssetReader.readAsset(context, "mates.json");
         // json을 preference에 저장한다.
         StepUpPreferences.setMateList(json);

         // parseMates catches its own errors and clears matesConfig when parsing or attaching
         // images fails, so loaded becomes true only when the config is usable.
         parseMates(json);
         loaded = matesConfig != null;
      } catch (Exception e) {
         Logger3.d(TAG, "error=%s", e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
      }
   }

   public final void applyMateImages() {
      // An empty list returns early; a list of one to four entries throws
      // IndexOutOfBoundsException at the first missing index, and parseMates catches that and
      // clears the config.
      if(matesConfig.getMateList().size() == 0) {
         return;
      }

      int id = R.drawable.img_moves_mate_panda_big_default;
      int id2 = R.drawable.img_moves_mate_panda_big_smile;
      int id3 = R.drawable.img_moves_mate_panda_small_default;
      int id4 = R.drawable.img_moves_mate_panda_small_smile;

      // Images are assigned by list position: index 0 gets panda, 1 dog, 2 rabbit, 3 cat and 4
      // penguin; entries past index 4 get none.
      MateImages mateImages = new MateImages(id, id2, id3, id4);

      // panda
      MateData mateData = matesConfig.getMateList().get(0);
      mateData.setMateInfo(mateImages);

      // dog
      id = R.drawable.img_moves_mate_dog_big_default;
      id2 = R.drawable.img_moves_mate_dog_big_smile;
      id3 = R.drawable.img_moves_mate_dog_small_default;
      id4 = R.drawable.img_moves_mate_dog_small_smile;

      mateImages = new MateImages(id, id2, id3, id4);

      mateData = matesConfig.getMateList().get(1);
      mateData.setMateInfo(mateImages);

      // rabbit
      id = R.drawable.img_moves_mate_rabbit_big_default;
      id2 = R.drawable.img_moves_mate_rabbit_big_smile;
      id3 = R.drawable.img_moves_mate_rabbit_small_default;
      id4 = R.drawable.img_moves_mate_rabbit_small_smile;

      mateImages = new MateImages(id, id2, id3, id4);

      mateData = matesConfig.getMateList().get(2);
      mateData.setMateInfo(mateImages);

      // cat
      id = R.drawable.img_moves_mate_cat_big_default;
      id2 = R.drawable.img_moves_mate_cat_big_smile;
      id3 = R.drawable.img_moves_mate_cat_small_default;
      id4 = R.drawable.img_moves_mate_cat_small_smile;

      mateImages = new MateImages(id, id2, id3, id4);

      mateData = matesConfig.getMateList().get(3);
      mateData.setMateInfo(mateImages);

      // penguin
      id = R.drawable.img_moves_mate_penguin_big_default;
      id2 = R.drawable.img_moves_mate_penguin_big_smile;
      id3 = R.drawable.img_moves_mate_penguin_small_default;
      id4 = R.drawable.img_moves_mate_penguin_small_smile;

      mateImages = new MateImages(id, id2, id3, id4);

      mateData = matesConfig.getMateList().get(4);
      mateData.setMateInfo(mateImages);
   }

   public final void parseMates(String json) {
      try {
         GsonUtils gsonUtils = new GsonUtils();
         GsonBuilder gsonBuilder = GsonUtils.newGsonBuilder();
         Gson gson = gsonBuilder.create();
         // Gson returns null for empty input, so the applyMateImages call that follows throws into
         // the catch.
         matesConfig = gson.fromJson(json, MateDatas.class);
         applyMateImages();
      } catch (Exception e) {
         matesConfig = null;
         Logger3.d(TAG, "error=%s", e.getMessage());
         FirebaseCrashlytics.getInstance().recordException(e);
      }
   }

   public boolean isLoaded() {
      return loaded;
   }

}
