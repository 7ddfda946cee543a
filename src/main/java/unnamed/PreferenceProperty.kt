/*
 * Backs Kotlin delegated properties with entries in a CachedPreferences store under a fixed name.
 * provideDelegate records the property's declared type and returns a delegate for nullable or
 * non-null types. Both delegates read through getPreference and write through setPreference. Those
 * methods pick the typed store call from the recorded type and use Gson JSON text for JsonStorable
 * and Parcelable types. The store is built lazily from the subclass's context, moduleName and
 * version.
 */
package unnamed

import android.content.Context
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType

abstract class PreferenceProperty<T>(
    private val name: String,
    private val defaultValue: T
) {
    companion object {
        fun create(context: Context, moduleName: String, version: Int): CachedPreferences {
            return CachedPreferences(context, moduleName, version)
        }
    }

    abstract val context: Context
    abstract val moduleName: String
    abstract val version: Int
    abstract val gson : Gson
    /**
     * Lazy, so the abstract members are read only on the first get or set, after the subclass has
     * been constructed.
     */
    private val prefs: CachedPreferences by lazy { create(context, moduleName, version) }

    inner class NullableProperty : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // A missing key or a null JSON result yields defaultValue, which may itself be null
            // here.
            return getPreference(name, defaultValue) as T
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            return setPreference(name, value)
        }
    }

    inner class NonNullProperty : ReadWriteProperty<Any, T> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // Throws only when both the stored value and defaultValue come out null.
            return getPreference(name, defaultValue) ?: throw IllegalArgumentException("Null을 지원하지 않는 속성입니다. $name")
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            return setPreference(name, value)
        }
    }

    /**
     * On a missing key the default is first written and then returned. For example, an Int
     * property with default 0 stores 0 and returns 0. A null default goes through setPreference's
     * remove branch, so the key stays missing.
     */
    private fun getPreference(name: String, def: T?): T? {
        if (!prefs.contains(name)) {
            setPreference(name, def)
            return def
        }
        // Boxed and primitive classes are both listed because a non-null Int maps to the primitive
        // int class, while Int? maps to the boxed Integer class.
        return when (valueType) {
            String::class.java -> prefs.getString(name) as T
            Boolean::class.javaObjectType -> prefs.getBoolean(name) as T
            Boolean::class.java -> prefs.getBoolean(name) as T
            Int::class.javaObjectType -> prefs.getInt(name) as T
            Int::class.java -> prefs.getInt(name) as T
            Long::class.javaObjectType -> prefs.getLong(name) as T
            Long::class.java -> prefs.getLong(name) as T
            Float::class.javaObjectType -> prefs.getFloat(name) as T
            Float::class.java -> prefs.getFloat(name) as T
            else -> {
                when {
                    // The stored JSON is parsed back into the recorded type; a null result falls
                    // back to def through the elvis operator after the when.
                    JsonStorable::class.isAssignable(returnType) -> {
                        gson.fromJson(prefs.getJson(name, null), valueType)
                    }
                    Parcelable::class.isAssignable(returnType) -> {
                        gson.fromJson(prefs.getJson(name, null), valueType)
                    }
                    else -> throw IllegalArgumentException("지원하지 않는 타입입니다. $name")
                }
            }
        } ?: def
    }

    private fun setPreference(name: String, value: T?) {
        // Writing null deletes the entry, so the next read sees a missing key and writes the
        // default again.
        if (value == null) {
            prefs.remove(name)
            return
        }
        when (valueType) {
            String::class.java -> prefs.putString(name, value as String)
            Boolean::class.javaObjectType -> prefs.putBoolean(name, value as Boolean)
            Boolean::class.java -> prefs.putBoolean(name, value as Boolean)
            Int::class.javaObjectType -> prefs.putInt(name, value as Int)
            Int::class.java -> prefs.putInt(name, value as Int)
            Long::class.javaObjectType -> prefs.putLong(name, value as Long)
            Long::class.java -> prefs.putLong(name, value as Long)
            Float::class.javaObjectType -> prefs.putFloat(name, value as Float)
            Float::class.java -> prefs.putFloat(name, value as Float)
            else -> {
                when {
                    JsonStorable::class.isAssignable(returnType) -> {
                        prefs.putString(name, gson.toJson(value))
                    }
                    Parcelable::class.isAssignable(returnType) -> {
                        prefs.putString(name, Gson().toJson(value))
                    }
                    else -> throw IllegalArgumentException("저장할 수 없는 타입입니다. $name")
                }
            }
        }
    }

    /**
     * Both fields are set only in provideDelegate, so each instance serves one delegated property,
     * and a get or set before that call throws.
     */
    private lateinit var returnType: KType
    private lateinit var valueType: Type

    operator fun provideDelegate(
        thisRef: Any,
        property: KProperty<*>
    ): ReadWriteProperty<Any, T> {
        returnType = property.returnType
        valueType = TypeToken.get(property.returnType.javaType).type
        // The declared type's nullability decides whether a null result is returned or rejected.
        return if (property.returnType.isMarkedNullable) {
            NullableProperty()
        } else {
            NonNullProperty()
        }
    }
}
