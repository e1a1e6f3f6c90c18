/*
 * Describes a bargain category by id, name, image, an adult flag and a count, with value equality
 * over all five fields.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class BargainCategory {

	private String id;
	private String name;
	private BargainCategoryImage image;
	/**
	 * Primitive, so adult defaults to false and count to 0 when never assigned; a missing value
	 * cannot be told apart from a real false or zero.
	 */
	private boolean adult;
	private int count;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public BargainCategoryImage getImage() {
		return image;
	}

	public boolean isAdult() {
		return adult;
	}

	public int getCount() { return count; }

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BargainCategory that = (BargainCategory) o;
		return ModelHelper.equal(id, that.id) &&
			ModelHelper.equal(name, that.name) &&
			ModelHelper.equal(image, that.image) &&
			ModelHelper.equal(adult, that.adult) &&
			ModelHelper.equal(count, that.count);
	}

	/**
	 * The primitives are boxed here, so adult contributes 1231 for true or 1237 for false, and
	 * count its own value, at their positions.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{id, name, image, adult, count});
	}

	/**
	 * Uses addBoolean and addInt for the primitive fields and add for the object ones.
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this)
			.add("id", id)
			.add("name", name)
			.add("image", image)
			.addBoolean("adult", adult)
			.addInt("count", count)
			.toString();
	}
}
