/*
 * Extends BaseOffer with views, category, a note and quantity data. equals, hashCode and toString
 * each combine the parent's result with these four fields, so both the parent's fields and these
 * must match. The full constructor hands its first twelve arguments to the parent and stores the
 * last four here.
 */
package pl.ixdavia.api.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import pl.ixdavia.api.ModelHelper;

public class BaseMyAllegroOffer extends BaseOffer implements Serializable {

	private int views;
	private int category;
	private String note;
	private MyAllegroQuantities quantities;

	/**
	 * Leaves the four fields at their defaults: views and category 0, note and quantities null.
	 */
	public BaseMyAllegroOffer() {
		super();
	}

	/**
	 * The first twelve arguments must follow the parent's order; swapping two of the same type,
	 * such as startTime and endTime, still compiles.
	 */
	public BaseMyAllegroOffer(String id, String name, long startTime, long endTime, boolean active,
            boolean promoted, boolean highlighted, OfferImage image,
            BasePrices prices, BaseBids bids, Boolean featured, List<Variant> variants, int views, int category, String note, MyAllegroQuantities quantities) {
		super(id, name, startTime, endTime, active, 
				promoted, highlighted, image, prices, bids, featured, variants);
		this.views = views;
		this.category = category;
		this.note = note;
		this.quantities = quantities;
	}

	public int getViews() {
		return views;
	}

	public int getCategory() {
		return category;
	}

	public String getNote() {
		return note;
	}

	public MyAllegroQuantities getQuantities() {
		return quantities;
	}

	/**
	 * super.equals runs first, so a parent-field mismatch skips these comparisons; the getClass
	 * check above ensures o is this class before the cast.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BaseMyAllegroOffer that = (BaseMyAllegroOffer) o;
		return super.equals(o) && ModelHelper.equal(views, that.views) && ModelHelper.equal(category, that.category) &&
				ModelHelper.equal(note, that.note) && ModelHelper.equal(quantities, that.quantities);
	}

	/**
	 * The parent's hash becomes the first element, mixed with the four fields the same way as any
	 * other field.
	 */
	@Override
	public int hashCode() {
		return Arrays.hashCode(new Object[]{super.hashCode(), views, category, note, quantities});
	}

	/**
	 * Own fields come first and the parent's full text is appended as an unnamed value, nesting
	 * the parent's toString inside this one.
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringHelper(this).addInt("views", views).addInt("category", category).add("note", note).add("quantities", quantities)
			.addValue(super.toString()).toString();
	}
}
