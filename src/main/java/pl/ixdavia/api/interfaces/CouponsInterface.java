/*
 * Retrofit endpoints under /v1/allegro/my/coupons: listing coupons, fetching one by id and
 * generating one from campaign and coupon codes.
 */
package pl.ixdavia.api.interfaces;

import pl.ixdavia.api.model.Coupon;
import pl.ixdavia.api.model.CouponsResults;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CouponsInterface {
	
	static final String COUPONS = "coupons";
	
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + COUPONS)
	public CouponsResults getCoupons(@Query("active") boolean onlyActive, @Query("amount") double amount);
	
	@GET("/v1" + "/" + AllegroPath.MY_ALLEGRO + COUPONS + "/" + "{couponId}")
	public Coupon getCoupon(@Path("couponId") String couponId);
	
	/**
	 * This POST has no body: both codes travel as query values, on the same path as the listing
	 * GET.
	 */
	@POST("/v1" + "/" + AllegroPath.MY_ALLEGRO + COUPONS)
	public Coupon generateCoupon(@Query("campaign_code") String campaignCode, @Query("coupon_code") String couponCode);
	
}
