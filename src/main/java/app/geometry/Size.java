/*
 * Immutable pair of int width and height with value equality, a matching hash and a readable
 * string.
 */
package app.geometry;

public final class Size {

	public final int width;
	public final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Size)) return false;

		Size that = (Size) o;

		if (width != that.width) return false;
		return height == that.height;
	}

	@Override
	public int hashCode() {
		// For width 2 and height 3 the hash is 31 * 2 + 3 = 65.
		int result = width;
		result = 31 * result + height;
		return result;
	}

	@Override
	public String toString() {
		return "Size(width=" + width + ", height=" + height + ')';
	}
}
