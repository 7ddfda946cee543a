/*
 * Converts Android SparseArray values to and from Gson and Java collection forms. The Gson adapter
 * writes a sparse array as a plain JSON array of its values and, on reading, rebuilds each key
 * from a named field on the element. The iterable and iterator walk the values in key order and
 * allow removal during the walk.
 */
package com.braroto.quatavo.util;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Iterator;

public class SparseArrayUtils {
	
	public static <T> Type getSparseArrayType(Class<T> cls) {
		return TypeToken.getParameterized(SparseArray.class, cls).getType();
	}
	
	/**
	 * Copies the values in key order; the returned array's runtime type is Object[], which write
	 * hands to Gson together with the explicit arrayType.
	 */
	public static <T> T[] toArray(SparseArray<T> array) {
		Object[] list = new Object[array.size()];
		for (int i = 0; i < array.size(); i++) {
			list[i] = array.get(array.keyAt(i));
		}
		
		return (T[]) list;
	}
	
	public static <T> TypeAdapter<SparseArray<T>> createAdapter(Class<T> cls, String fieldName) {
		return new SparseArrayTypeAdapter<T>(cls, fieldName);
	}
	
	public static class SparseArrayTypeAdapter<T> extends TypeAdapter<SparseArray<T>> {
		public final Type arrayType;
		public final Gson gson;
		public final Field field;

		public SparseArrayTypeAdapter(Class<T> cls, String fieldName) {
			arrayType = TypeToken.getArray(cls).getType();
			// Uses a fresh builder rather than GsonUtils.gson, since this constructor runs while
			// GsonUtils.gson is still being initialised and that field would still be null.
			gson = GsonUtils.newGsonBuilder().create();
			Field f;
			try {
				f = cls.getDeclaredField(fieldName);
				f.setAccessible(true);
			} catch (Exception e) {
				f = null;
			}
			field = f;
		}		

		@Override
		public void write(JsonWriter out, SparseArray<T> value) throws IOException {
			if (value == null) {
				out.nullValue();
				return;
			}
			
			gson.toJson(toArray(value), arrayType, out);
		}

		@Override
		public SparseArray<T> read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			
			T[] values = gson.fromJson(in, arrayType);
			SparseArray<T> array = new SparseArray<T>(values.length);
			for (T t : values) {
				try {
					// The key is read straight from the element, so the field must hold an int or
					// Integer; when two elements share a key, only the later one is kept.
					array.put((Integer) field.get(t), t);
				} catch (Exception e) {
					throw new IOException(e);
				}
			}
			
			return array;
		}
	}
	
	/** The values in key order, as a new list. */
	public static <T> java.util.List<T> values(SparseArray<T> array) {
		java.util.List<T> list = new java.util.ArrayList<>(array.size());
		for (int i = 0; i < array.size(); i++) {
			list.add(array.valueAt(i));
		}
		return list;
	}

	public static <T> SparseArrayIterable<T> iterable(SparseArray<T> array) {
		return new SparseArrayIterable<T>(array);
	}
	
	public static class SparseArrayIterable<T> implements Iterable<T> {

		public final SparseArray<T> array;
		
		public SparseArrayIterable(SparseArray<T> array) {
			this.array = array;
		}
		
		@Override
		public Iterator<T> iterator() {
			return new SparseArrayIterator<T>(array);
		}
	}
	
	public static class SparseArrayIterator<T> implements Iterator<T> {
		
		public final SparseArray<T> array;
		public int index = 0;
		
		public SparseArrayIterator(SparseArray<T> array) {
			this.array = array;
		}
		
		@Override
		public boolean hasNext() {
			return array.size() > index;
		}

		@Override
		public T next() {
			return array.valueAt(index++);
		}

		@Override
		public void remove() {
			// Removes the value last returned by next and steps index back, so the following next
			// returns the element that slid into its place: after next returns valueAt(0), index
			// is 1, and remove deletes entry 0 and resets index to 0.
			array.removeAt(--index);
		}
	}
}
