// Stand-in for Taboola's (not served) HOME_PAGE_STATUS: the int-def annotation of a home page status value.
package com.taboola.android.homepage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HOME_PAGE_STATUS {
}
