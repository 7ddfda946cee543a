/*
 * Builds the app's shared Gson setup and a set of lenient type adapters for server JSON.
 * newGsonBuilder gives a fresh builder that handles only fields marked @SerializedName, reads
 * dates with the device-dependent offset pattern, and maps JSONObject and JSONArray through the
 * adapters here. The static gson adds the Ad, SparseArray and Boolean adapters on top. The
 * JSONObject and JSONArray adapters recurse through that gson for nested values, and they log read
 * errors and send them to Crashlytics, returning whatever was built instead of failing the whole
 * parse.
 */
package com.braroto.quatavo.util;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.braroto.quatavo.ads.model.Ad;
import com.braroto.quatavo.ads.model.MetaTypeInfo;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.NotImplementedException;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateFormatter;
import unnamed.Logger2;

public class GsonUtils {

  public static final String TAG = Logger2.makeTag(GsonUtils.class);

  /** X reads the server's offset ("+09", "+0900", "+09:00", "Z"); it exists from API 24 only. */
  private static final String OFFSET_DATE_PATTERN = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "yyyy-MM-dd'T'HH:mm:ssX" : "yyyy-MM-dd'T'HH:mm:ss+SS";

  /**
   * Fields of type SparseArray<MetaTypeInfo> are read as plain JSON arrays keyed by each element's
   * metaType field, and every Boolean goes through BooleanAdapter's lenient reading.
   */
  public static final Gson gson = newGsonBuilder().registerTypeHierarchyAdapter(Ad.class, new Ad.AdAdapter())
    .registerTypeAdapter(SparseArrayUtils.getSparseArrayType(MetaTypeInfo.class), SparseArrayUtils.createAdapter(MetaTypeInfo.class, "metaType"))
    .registerTypeAdapter(Boolean.class, new BooleanAdapter())
    .create();

  /**
   * Returns a new builder on each call, so callers such as SparseArrayTypeAdapter can create their
   * own Gson without the extra adapters registered on gson.
   */
  public static GsonBuilder newGsonBuilder() {
    return new GsonBuilder().registerTypeAdapter(JSONObject.class, new JSONObjectAdapter())
      .registerTypeAdapter(JSONArray.class, new JSONArrayAdapter())
      .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
      .setExclusionStrategies(createExclusionStrategy())
      .setDateFormat(OFFSET_DATE_PATTERN);
  }

  public static ExclusionStrategy createExclusionStrategy() {

    return new SerializedNameExclusion();
  }

  public static final class SerializedNameExclusion implements ExclusionStrategy {

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
      return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
      // A field is kept only when it carries @SerializedName; any other field is neither read nor
      // written, even when a JSON key matches its name.
      return f.getAnnotation(SerializedName.class) == null;
    }
  }

  /**
   * Turns a JSON string whose text is itself JSON, such as "{\"a\":1}", into a JSONObject; any
   * other token is skipped and gives null, and text that JSONObject cannot parse also gives null.
   */
  public static class String2JsonAdapter extends TypeAdapter<JSONObject> {

    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
    }

    @Override
    public JSONObject read(JsonReader in) throws IOException {
      JSONObject ret = null;
      try {
        if (in.peek() != JsonToken.STRING) {
          in.skipValue();
          return null;
        }
        String jsonText = in.nextString();
        ret = new JSONObject(jsonText);
      } catch (Exception e) {
      }
      return ret;
    }
  }

  public static class DateString2TimestampAdapter extends TypeAdapter<Long> {

    /**
     * Formats are tried in this order, and the first that parses wins. X reads "+09", "+0900",
     * "+09:00" and "Z"; it exists from API 24 only, so older releases keep the zone-less pattern.
     */
    public static SimpleDateFormat[] formats = {new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat(OFFSET_DATE_PATTERN), new SimpleDateFormat(DateFormatter.DATE_PATTERN)};

    @Override
    public void write(JsonWriter out, Long value) throws IOException {
    }

    @Override
    public Long read(JsonReader in) throws IOException {
      String dateString = in.nextString();
      // DateFormat.parse(String) reads from the start of the text and ignores anything left after
      // a match, so an earlier, shorter pattern can win over a later one that would fit the whole
      // string.
      for (SimpleDateFormat dateFormatter : formats) {
        try {
          return dateFormatter.parse(dateString).getTime();
        } catch (ParseException ex) {
          // do nothing, continue
        }
      }

      throw new IOException(new NumberFormatException(dateString));
    }
  }

  /**
   * Maps epoch milliseconds in JSON to Date and back, e.g. 0 reads as the epoch start and a Date
   * writes out as its getTime() number.
   */
  public static class Timestamp2DateAdapter extends TypeAdapter<Date> {
    @Override
    public Date read(JsonReader in) throws IOException {
      long ts = in.nextLong();
      return new Date(ts);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
      out.value(value.getTime());
    }
  }

  public static class JSONArrayAdapter extends TypeAdapter<JSONArray> {

    @Override
    public void write(JsonWriter out, JSONArray value) throws IOException {
    }

    @Override
    public JSONArray read(JsonReader in) throws IOException {
      // Builds a new array from the next JSON array, element by element; numbers are kept as their
      // text, so [1, true] becomes ["1", true].
      JSONArray ret = new JSONArray();
      try {
        in.beginArray();
        while (in.hasNext()) {
          JsonToken token = in.peek();
          switch (token) {
            case BEGIN_OBJECT:
              // Nested objects and arrays go back through gson, which applies this adapter and
              // JSONObjectAdapter again, so any depth of nesting is walked.
              JSONObject obj = gson.fromJson(in, JSONObject.class);
              ret.put(obj);
              break;
            case STRING:
              ret.put(in.nextString());
              break;
            case NUMBER:
              ret.put(in.nextString());
              break;
            case BOOLEAN:
              ret.put(in.nextBoolean());
              break;
            case NULL:
              ret.put(JSONObject.NULL);
              in.nextNull();
              break;
            case BEGIN_ARRAY: {
              JSONArray array = gson.fromJson(in, JSONArray.class);
              ret.put(array);
              break;
            }
            default:
              throw new NotImplementedException("json serializer");
          }
        }
        in.endArray();
      } catch (Exception e) {
        Logger2.d(getLogTag(), "error=%s", e.getMessage());
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      return ret;
    }
  }

  public static class JSONObjectAdapter extends TypeAdapter<JSONObject> {
    @Override
    public void write(JsonWriter out, JSONObject value) throws IOException {
    }

    @Override
    public JSONObject read(JsonReader in) throws IOException {
      // Same walk as JSONArrayAdapter but keyed by member name; e.g. {"n":1,"m":null} gives "n"
      // mapped to the string "1" and "m" to JSONObject.NULL.
      JSONObject ret = new JSONObject();
      try {
        in.beginObject();
        while (in.hasNext()) {
          String name = in.nextName();
          JsonToken token = in.peek();
          switch (token) {
            case BEGIN_OBJECT:
              JSONObject obj = gson.fromJson(in, JSONObject.class);
              ret.put(name, obj);
              break;
            case STRING:
              ret.put(name, in.nextString());
              break;
            case NUMBER:
              ret.put(name, in.nextString());
              break;
            case BOOLEAN:
              ret.put(name, in.nextBoolean());
              break;
            case NULL:
              ret.put(name, JSONObject.NULL);
              in.nextNull();
              break;
            case BEGIN_ARRAY: {
              JSONArray array = gson.fromJson(in, JSONArray.class);
              ret.put(name, array);
              break;
            }
            default:
              throw new NotImplementedException("json serializer");
          }
        }
        in.endObject();
      } catch (Exception e) {
        Logger2.d(getLogTag(), "error=%s", e.getMessage());
        FirebaseCrashlytics.getInstance().recordException(e);
      }
      return ret;
    }
  }

  /**
   * Reads any JSON value into a String: objects and arrays become their JSON text, numbers and
   * booleans their literal text (12 becomes "12"), and null gives null.
   */
  public static class ForceStringAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
    }

    @Override
    public String read(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      switch (token) {
        case BEGIN_OBJECT:
          JSONObject obj = gson.fromJson(in, JSONObject.class);
          return obj.toString();
        case STRING:
          return in.nextString();
        case NUMBER:
          return in.nextString();
        case BOOLEAN:
          return Boolean.toString(in.nextBoolean());
        case BEGIN_ARRAY: {
          JSONArray array = gson.fromJson(in, JSONArray.class);
          return array.toString();
        }
        case NULL:
          return null;
      }
      throw new NotImplementedException("json serializer");
    }
  }

  /**
   * Accepts booleans in several forms: a string goes through Boolean.parseBoolean, so only "true"
   * in any letter case gives true and "1" gives false; a number gives true unless it is 0, and a
   * number that is not an int makes nextInt throw; JSON null reads as FALSE rather than null.
   */
  public static class BooleanAdapter extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
      out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
      JsonToken token = in.peek();
      switch (token) {
        case STRING:
          return Boolean.parseBoolean(in.nextString());
        case NUMBER:
          return (in.nextInt() != 0);
        case BOOLEAN:
          return in.nextBoolean();
        case NULL:
          in.nextNull();
          return Boolean.FALSE;
        default:
          throw new NotImplementedException("json serializer");
      }
    }
  }

  public static String getLogTag() {
    return TAG;
  }
}
