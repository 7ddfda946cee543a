package unnamed;

/**
 * Immutable pair of a ContentHolder2 and a boolean flag; the no-argument constructor gives null
 * and false.
 */
public final class WrappedValue {
	
	public final boolean flag;
	public final ContentHolder2 value;
	
	public WrappedValue() {
		this(null, false);
	}

	public WrappedValue(ContentHolder2 value, boolean flag) {
		this.flag = flag;
		this.value = value;
	}

	public ContentHolder2 getValue() {
		return value;
	}

	public boolean isFlag() {
		return flag;
	}
}
