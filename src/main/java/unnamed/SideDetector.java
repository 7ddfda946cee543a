/*
 * Works on the codeword rows inherited from SparseRowMatrix for one side of the symbol, chosen by
 * isLeft. decodeMetadata votes on the column count, the two row count parts and the error
 * correction level, using each codeword's value mod 30 and its row number mod 3. It then discards
 * codewords that disagree with the winners and returns null when any vote is empty or out of
 * range. getCodewordCounts runs decodeMetadata, then removeSparseRows, and counts the surviving
 * codewords per row. removeUnlikelyRows drops codewords whose row numbers jump implausibly between
 * the corner rows.
 */
package unnamed;

import com.google.zxing.ResultPoint;

/**
 * Row indicator column of a barcode; checks the row numbers of its codewords against the barcode metadata.
 */
public final class SideDetector extends SparseRowMatrix {

	public final boolean isLeft;

	public SideDetector(BitMatrix2 matrix, boolean isLeft) {
		super(matrix);
		this.isLeft = isLeft;
	}

	public void removeUnlikelyRows(DetectionMetadata detectionMetadata) {
		Codeword[] codewords = this.getRows();

		// Row numbers are refreshed before the consistency check reads them.
		this.resetRows();
		this.removeInconsistentRows(codewords, detectionMetadata);


		BitMatrix2 matrix = this.getMatrix();

		ResultPoint indicator;
		ResultPoint symbol;
		if (this.isLeft) {
			indicator = matrix.getTopLeft();
			symbol = matrix.getBottomLeft();
		}
		else {
			indicator = matrix.getTopRight();
			symbol = matrix.getBottomRight();
		}
		// Only rows between the top and bottom corner points on this side are scanned; toIndex
		// converts each y coordinate to a slot.
		int start = toIndex((int) indicator.getY());
		int end = toIndex((int) symbol.getY());

		int lastRowNumber = -1;
		int sequence = 0;
		// Longest run of codewords seen so far that share one row number; it scales how many empty
		// slots a larger jump must skip.
		int mostLikelySequenceDetectorRows = 1;
		for (int i = start; i < end; i++) {
			Codeword codeword = codewords[i];
			if (codeword != null) {
				// Difference from the last accepted row number, not a row number itself.
				int rowNumber = codeword.getRowNumber() - lastRowNumber;
				if (rowNumber == 0) {
					sequence += 1;
				} else if (rowNumber == 1) {
					// Row advanced by one: record the run just finished and start a new one.
					mostLikelySequenceDetectorRows = Math.max(mostLikelySequenceDetectorRows, sequence);
					sequence = 1;
					lastRowNumber = codeword.getRowNumber();
				} else if (rowNumber < 0 ||
								 codeword.getRowNumber() >= detectionMetadata.getRowCount() ||
								 rowNumber > i) {
					// Going backwards, passing the metadata row count, or jumping more rows than
					// slots scanned marks the codeword as misread.
					codewords[i] = null;
				} else {
					int freeRows;
					if (mostLikelySequenceDetectorRows > 2) {
						// Example: a jump of 2 rows with a longest run of 5 requires 2*(5-2) = 6
						// preceding slots to be checked.
						freeRows = rowNumber * (mostLikelySequenceDetectorRows - 2);
					}
					else {
						freeRows = rowNumber;
					}
					// The jump is rejected if the window reaches the array start or any of the
					// freeRows slots before it holds a codeword; it is accepted only after that
					// many empty slots.
					boolean foundRow = freeRows >= i;
					for (int j = 1; j <= freeRows && !foundRow; j++) {
						foundRow = codewords[i - j] != null;
					}
					if (foundRow) {
						codewords[i] = null;
					} else {
						lastRowNumber = codeword.getRowNumber();
						sequence = 1;
					}
				}
			}
		}
	}

	public final void removeSparseRows(DetectionMetadata detectionMetadata) {
		BitMatrix2 matrix = this.getMatrix();

		ResultPoint indicator;
		ResultPoint symbol;
		if (this.isLeft) {
			indicator = matrix.getTopLeft();
			symbol = matrix.getBottomLeft();
		}
		else {
			indicator = matrix.getTopRight();
			symbol = matrix.getBottomRight();
		}
		int start = toIndex((int) indicator.getY());
		int end = toIndex((int) symbol.getY());


		Codeword[] codewords = this.getRows();

		int lastRowNumber = -1;
		int sequence = 0;
		int mostLikelySequenceDetectorRows = 1;
		for (int i = start; i < end; i++) {
			Codeword codeword = codewords[i];
			if (codeword == null) {
				continue;
			}

			codeword.updateRowNumber();

			int rowNumber = codeword.getRowNumber() - lastRowNumber;
			if (rowNumber == 0) {
				sequence += 1;
			} else if (rowNumber == 1) {
				mostLikelySequenceDetectorRows = Math.max(mostLikelySequenceDetectorRows, sequence);
				lastRowNumber = codeword.getRowNumber();
				sequence = 1;
			} else {
				// Unlike removeUnlikelyRows, any jump that stays below the row count is accepted;
				// only codewords at or past the row count are dropped.
				if (codeword.getRowNumber() >= detectionMetadata.getRowCount()) {
					codewords[i] = null;
				} else {
					lastRowNumber = codeword.getRowNumber();
					sequence = 1;
				}
			}
		}
	}

	public DetectionMetadata decodeMetadata() {
		Codeword[] codewords = this.getRows();
		VoteCounter columnCounts = new VoteCounter();
		VoteCounter rowCountUpperParts = new VoteCounter();
		VoteCounter rowCountLowerParts = new VoteCounter();
		VoteCounter errorCorrectionLevels = new VoteCounter();
		for (Codeword codeword : codewords) {
			if (codeword == null) {
				continue;
			}

			codeword.updateRowNumber();

			// Row indicator codewords carry their data in value mod 30, and the field held depends
			// on the row number mod 3.
			int rowIndicatorRowNumber = codeword.getValue() % 30;
			int codewordRowNumber = codeword.getRowNumber();
			if (!this.isLeft) {
				// Shifting the right side by two maps its rows onto the same mod 3 cases as the
				// left side.
				codewordRowNumber += 2;
			}

			switch (codewordRowNumber % 3) {
				case 0:
					// Example: an indicator value of 4 in a case 0 row votes for an upper row
					// count part of 4*3+1 = 13.
					rowCountUpperParts.increment(rowIndicatorRowNumber * 3 + 1);
					break;
				case 1:
					// Example: 7 splits into error correction level 7/3 = 2 and lower part 7%3 =
					// 1.
					errorCorrectionLevels.increment(rowIndicatorRowNumber / 3);
					rowCountLowerParts.increment(rowIndicatorRowNumber % 3);
					break;
				case 2:
					columnCounts.increment(rowIndicatorRowNumber + 1);
			}


		}
		// The first most-frequent key of each counter wins. Upper plus lower part must fall in
		// 3..90, and the column count must be at least 1.
		if (columnCounts.getMostFrequentKeys().length == 0 ||
				rowCountUpperParts.getMostFrequentKeys().length == 0 ||
				rowCountLowerParts.getMostFrequentKeys().length == 0 ||
				errorCorrectionLevels.getMostFrequentKeys().length == 0 ||
				columnCounts.getMostFrequentKeys()[0] < 1 ||
				rowCountUpperParts.getMostFrequentKeys()[0] + rowCountLowerParts.getMostFrequentKeys()[0] < 3 ||
				rowCountUpperParts.getMostFrequentKeys()[0] + rowCountLowerParts.getMostFrequentKeys()[0] > 90) {
			// invalid parameters
			return null;
		}
		DetectionMetadata result = new DetectionMetadata(
				columnCounts.getMostFrequentKeys()[0],
				rowCountUpperParts.getMostFrequentKeys()[0],
				rowCountLowerParts.getMostFrequentKeys()[0],
				errorCorrectionLevels.getMostFrequentKeys()[0]);
		// With the metadata chosen, codewords that voted differently are removed.
		this.removeInconsistentRows(codewords, result);
		return result;
	}

	public int[] getCodewordCounts() {
		DetectionMetadata detectionMetadata = this.decodeMetadata();
		if (detectionMetadata == null) {
			return null;
		}

		this.removeSparseRows(detectionMetadata);

		// One slot per row; the bounds check below skips row numbers at or past the row count.
		int[] codewordCount = new int[detectionMetadata.getRowCount()];
		Codeword[] codewords = this.getRows();
		for (Codeword codeword : codewords) {
			if (codeword == null) {
				continue;
			}

			int rowNumber = codeword.getRowNumber();

			if (rowNumber < codewordCount.length) {
				codewordCount[rowNumber] += 1;
			}
		}

		return codewordCount;
	}

	public final void removeInconsistentRows(Codeword[] codewords, DetectionMetadata detectionMetadata) {
		for (int i = 0; i < codewords.length; i++) {
			Codeword codeword = codewords[i];
			if (codeword == null) {
				continue;
			}

			int rowIndicatorRowNumber = codeword.getValue() % 30;
			int codewordRowNumber = codeword.getRowNumber();
			// A row number equal to the row count is kept and checked below; only larger ones are
			// dropped here.
			if (codewordRowNumber > detectionMetadata.getRowCount()) {
				codewords[i] = null;
				continue;
			}
			if (!this.isLeft) {
				codewordRowNumber += 2;
			}

			// Each case recomputes the field that decodeMetadata voted on and nulls the codeword
			// when it differs from the chosen metadata.
			switch (codewordRowNumber % 3) {
				case 0:
					if (rowIndicatorRowNumber * 3 + 1 != detectionMetadata.getRowCountUpperPart()) {
						codewords[i] = null;
					}
					break;
				case 1:
					if (rowIndicatorRowNumber / 3 != detectionMetadata.getErrorCorrectionLevel() ||
									rowIndicatorRowNumber % 3 != detectionMetadata.getRowCountLowerPart()) {
						codewords[i] = null;
					}
					break;
				case 2:
					if (rowIndicatorRowNumber + 1 != detectionMetadata.getColumnCount()) {
						codewords[i] = null;
					}
			}


		}
	}

	public final void resetRows() {
		Codeword[] codewords = this.getRows();

		for (Codeword codeword : codewords) {
			if (codeword == null) {
				continue;
			}
			codeword.updateRowNumber();
		}
	}

	public boolean isLeft() {
		return isLeft;
	}

	@Override
	public String toString() {
		return "IsLeft: " + this.isLeft + '\n' +
					 super.toString();
	}
}
