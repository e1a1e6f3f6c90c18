package com.payu.android.sdk.internal;

/**
 * Marker parameter type of CardToken's public constructor.
 */
final class CardTokenConstructorTag {

}
