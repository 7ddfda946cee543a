/*
 * Holds at most one p50 entry per row of a BitMatrix2, indexed by row number minus the matrix's
 * minimum row. Rows are filled with setRow and read with getRow or findNearestRow, which falls
 * back to filled rows nearby.
 */
package unnamed;

import java.util.Formatter;

public class SparseRowMatrix {
    public final BitMatrix2 matrix;
    public final p50[] rows;

    public SparseRowMatrix(BitMatrix2 bitMatrix) {
        this.matrix = new BitMatrix2(bitMatrix);
        // One slot per row from min to max inclusive; for minRow 10 and maxRow 14 there are 5
        // slots, and row 12 maps to index 2.
        this.rows = new p50[bitMatrix.getMaxRow() - bitMatrix.getMinRow() + 1];
    }

    @Override
    public String toString() {
        try (Formatter formatter = new Formatter()) {
            int rowNumber = 0;
            for (p50 codeword : this.rows) {
                if (codeword == null) {
                    // The printed number is the slot index counted from 0, not the matrix row
                    // number.
                    formatter.format("%3d:    |   %n", rowNumber++);
                } else {
                    formatter.format("%3d: %3d|%3d%n", rowNumber++, codeword.c(), codeword.e());
                }
            }
            return formatter.toString();
        }
    }

    public final p50 getRow(int rowNumber) {
        // A row number outside min..max gives an index outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return this.rows[toIndex(rowNumber)];
    }

    public final void setRow(int rowNumber, p50 codeword) {
        this.rows[toIndex(rowNumber)] = codeword;
    }

    public final int toIndex(int rowNumber) {
        return rowNumber - this.matrix.getMinRow();
    }

    public final BitMatrix2 getMatrix() {
        return this.matrix;
    }

    public final p50[] getRows() {
        return this.rows;
    }

    public final p50 findNearestRow(int rowNumber) {
        p50 codeword;

        p50 codeword2 = this.getRow(rowNumber);
        if (codeword2 != null) {
            return codeword2;
        }
        // Checks distances 1 to 4, looking below before above at each distance, and returns the
        // first filled slot; if none is filled within 4 rows, it returns null.
        for (int i = 1; i < 5; ++i) {
            int indexToDecrement = this.toIndex(rowNumber) - i;
            if (indexToDecrement >= 0 && (codeword = this.rows[indexToDecrement]) != null) {
                return codeword;
            }

            if ((indexToDecrement = this.toIndex(rowNumber) + i) >= this.rows.length || (codeword = this.rows[indexToDecrement]) == null)
                continue;
            return codeword;
        }
        return null;
    }
}
