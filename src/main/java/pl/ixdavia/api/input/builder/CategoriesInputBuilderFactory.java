/*
 * Static factory that wraps a parent category id in a new CategoriesInput.
 */
package pl.ixdavia.api.input.builder;

import pl.ixdavia.api.input.CategoriesInput;

public class CategoriesInputBuilderFactory {
	
	public static CategoriesInput createCategoriesInput(String parentCategory) {
		return new CategoriesInput(parentCategory);
	}
	

}
