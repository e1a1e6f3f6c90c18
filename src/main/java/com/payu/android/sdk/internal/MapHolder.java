/*
 * Mutable EnumMap from UserType to credentials, shared through StoreHolder.
 */
package com.payu.android.sdk.internal;

import com.google.common.collect.Maps;

import java.util.Map;

final class MapHolder {
    Map<UserType, UserCredentials> entries = Maps.newEnumMap(UserType.class);
}
