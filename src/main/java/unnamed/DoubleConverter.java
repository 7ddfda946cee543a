package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * A {@link Converter} from {@link ResponseBody} -> Double java object.
 */
public final class DoubleConverter implements Converter<ResponseBody, Double> {

    public static final DoubleConverter INSTANCE = new DoubleConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        // The whole body is parsed as text. A non-numeric body throws NumberFormatException, not
        // IOException.
        return Double.valueOf(value.string());
    }
}
