/*
 * Enumerates the actions a settings entry can carry, one constant per entry, passed into every
 * BaseSetting constructor.
 */
package pl.ixdavia.settings.items;

public enum SettingAction {
	FACTORY_RESET,
	RESET_RECENT_OFFERS,
	RATE,
	ABOUT,
	RULES,
	LICENSES,

	PUSH_MASTER_SWITCH,
	PUSH_INFO,
	PUSH_WIN,
	PUSH_LOOSE,
	PUSH_OUTBID,
	PUSH_COUPON_CREATE,
	PUSH_COUPON_EXPIRE,
	PUSH_AUCTION_NEAR_END,

}
