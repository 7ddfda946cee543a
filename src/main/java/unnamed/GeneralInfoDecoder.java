/*
 * ZXing expanded RSS decoder that reads the whole payload as general-purpose codes, starting at
 * bit position 5 of the information bits.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

public final class GeneralInfoDecoder extends AbstractExpandedDecoder {

    public GeneralInfoDecoder(final BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {
        StringBuilder buff = new StringBuilder();
        return this.getGeneralDecoder().decodeAllCodes(buff, 5);
    }
}
