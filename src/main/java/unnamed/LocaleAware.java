package unnamed;

import java.util.Locale;

/**
 * TYPE is what setLocale returns, so an implementation can return its own type.
 */
public interface LocaleAware<TYPE> {

    /**
     * Sets locale for this object
     *
     * @param locale locale
     */
    TYPE setLocale(Locale locale);

}
