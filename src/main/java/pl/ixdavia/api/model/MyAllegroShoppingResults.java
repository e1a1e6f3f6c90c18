package pl.ixdavia.api.model;

/** The same list of offers and their count as MyAllegroResults, under the name its callers use. */
public class MyAllegroShoppingResults extends MyAllegroResults {
}
