/*
 * Empty style holder passed to the AddressBar; it declares no members.
 */
package com.payu.android.sdk.internal;

final class DefaultStyleProvider {

}
