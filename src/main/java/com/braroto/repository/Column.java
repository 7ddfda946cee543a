/*
 * Runtime field annotation that declares a table column: its name (Repository uses the field name
 * when empty), SQL type, default text, constraints, indexing, and since, the schema version that
 * introduced it.
 */
package com.braroto.repository;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
    int since();

    String name() default "";

    Type type() default Type.TEXT;

    String defaults() default "";

    boolean primary() default false;

    boolean unique() default false;

    boolean autoIncreament() default false;

    boolean nullable() default true;

    boolean indexed() default false;

    public enum Type {
        INTEGER,
        REAL,
        TEXT,
        BLOB,
        JSON
    }
}
