/*
 * Polynomial arithmetic over a ModulusGF field, with coefficients stored from highest degree to
 * lowest. The constructor trims leading zeros, so only the zero polynomial starts with zero. That
 * lets isZero check one entry and getDegree use the array length. The two-operand methods check
 * that both sides share a field, and all coefficient arithmetic goes through that field. New
 * results are built through the constructor, so they are trimmed as well.
 */
package unnamed;

import com.google.zxing.pdf417.decoder.ec.ModulusGF;

public final class ModulusPoly {
    /**
     * Highest degree first; never empty, and starts with zero only for the zero polynomial.
     */
    public final int[] coefficients;
    public final ModulusGF field;

    public ModulusPoly(ModulusGF modulusGF, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = modulusGF;
        int length = coefficients.length;
        // A single coefficient, even zero, or a nonzero leading one is kept as given; the array is
        // stored without copying, so later changes by the caller show through.
        if (length <= 1 || coefficients[0] != 0) {
            this.coefficients = coefficients;
            return;
        }
        // strip leading zero coefficients
        int firstNonZero = 1;
        // Example: {0, 0, 3, 1} stops at index 2 and becomes {3, 1}, that is 3x + 1; an all-zero
        // array falls through to {0}.
        while (firstNonZero < length && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        int[] trimmed = new int[length - firstNonZero];
        this.coefficients = trimmed;
        System.arraycopy(coefficients, firstNonZero, trimmed, 0, trimmed.length);
    }

    public int getCoefficient(int degree) {
        int[] coefficients = this.coefficients;
        // Degree counts back from the array's end: for {3, 1}, degree 0 reads index 1 and gives 1.
        // A negative degree or one above getDegree throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public int evaluateAt(int point) {
        if (point == 0) {
            // At zero every higher term vanishes, leaving the constant term in the last entry.
            return getCoefficient(0);
        }
        int index = 1;
        // Every power of 1 is 1, so Horner's loop reduces to a plain field sum.
        if (point == 1) {
            // sum of all coefficients
            int[] coefficients = this.coefficients;
            int length = coefficients.length;
            int sumIndex = 0;
            int sum = 0;
            while (sumIndex < length) {
                sum = this.field.add(sum, coefficients[sumIndex]);
                sumIndex++;
            }
            return sum;
        }
        int[] coefficients = this.coefficients;
        // Horner's rule from the highest coefficient: for {3, 1} at point 2, result starts at 3
        // and becomes 2·3 + 1 = 7, reduced by the field.
        int result = coefficients[0];
        int length = coefficients.length;
        while (index < length) {
            ModulusGF modulusGF = this.field;
            result = modulusGF.add(modulusGF.multiply(point, result), this.coefficients[index]);
            index++;
        }
        return result;
    }

    public ModulusPoly add(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] larger = this.coefficients;
        int[] smaller = other.coefficients;
        // Makes larger the longer array; equal lengths also swap, which does no harm since
        // addition is symmetric.
        if (larger.length <= smaller.length) {
            int[] temp = larger;
            larger = smaller;
            smaller = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        // Unpartnered high-order terms are copied and the rest are aligned at the low end: {1, 2,
        // 3} plus {4, 5} gives {1, 2+4, 3+5} in field arithmetic, and cancelled leading terms are
        // trimmed by the constructor.
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = this.field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new ModulusPoly(this.field, sum);
    }

    public ModulusPoly subtract(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        // Subtraction is addition of the negation; a zero operand returns this same instance.
        return other.isZero() ? this : add(other.negate());
    }

    public ModulusPoly multiply(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        }
        if (isZero() || other.isZero()) {
            // Either factor being zero returns the field's zero polynomial without building an
            // array.
            return this.field.getZero();
        }
        int[] thisCoefficients = this.coefficients;
        int thisLength = thisCoefficients.length;
        int[] otherCoefficients = other.coefficients;
        int otherLength = otherCoefficients.length;
        // The length is one more than the sum of the degrees. Example: {1, 1} times {1, 2} (x + 1
        // and x + 2) gives {1, 1·2 + 1·1, 2} = {1, 3, 2}.
        int[] product = new int[(thisLength + otherLength) - 1];
        for (int i = 0; i < thisLength; i++) {
            int coefficient = thisCoefficients[i];
            for (int j = 0; j < otherLength; j++) {
                int index = i + j;
                ModulusGF modulusGF = this.field;
                product[index] = modulusGF.add(product[index], modulusGF.multiply(coefficient, otherCoefficients[j]));
            }
        }
        return new ModulusPoly(this.field, product);
    }

    public ModulusPoly negate() {
        int length = this.coefficients.length;
        int[] negated = new int[length];
        for (int i = 0; i < length; i++) {
            // Each coefficient becomes its additive inverse, computed as zero minus it in the
            // field.
            negated[i] = this.field.subtract(0, this.coefficients[i]);
        }
        return new ModulusPoly(this.field, negated);
    }

    public boolean isZero() {
        // Correct only because the constructor trims leading zeros; an untrimmed {0, 5} would read
        // as zero here.
        return this.coefficients[0] == 0;
    }

    public int getDegree() {
        return this.coefficients.length - 1;
    }

    public ModulusPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.getZero();
        }
        int length = this.coefficients.length;
        // Appending degree zero slots multiplies by x^degree: {3, 1} with degree 2 and coefficient
        // c gives {3c, c, 0, 0}.
        int[] product = new int[length + degree];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(this.coefficients[i], coefficient);
        }
        return new ModulusPoly(this.field, product);
    }

    public ModulusPoly multiplyScalar(int scalar) {
        if (scalar == 0) {
            return this.field.getZero();
        }
        if (scalar == 1) {
            // Multiplying by one returns this same instance rather than a copy.
            return this;
        }
        int length = this.coefficients.length;
        int[] product = new int[length];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new ModulusPoly(this.field, product);
    }

    @Override // java.lang.Object
    public String toString() {
        // Terms run from highest degree down, skipping zeros. A coefficient of 1 is omitted except
        // on the constant term, so {1, 0, 5} prints as x^2 + 5; the zero polynomial prints as an
        // empty string.
        StringBuilder sb = new StringBuilder(getDegree() * 8);
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(" - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    sb.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }
}
