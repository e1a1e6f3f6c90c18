/*
 * Maps each push topic to the settings item that controls it, using a map that is filled once in
 * the constructor.
 */
package pl.ixdavia.gcm;

import java.util.HashMap;
import java.util.Map;

import pl.ixdavia.gcm.notification.PushTopic;
import pl.ixdavia.settings.items.SettingAction;

public final class PushSettingsMapper {

    private Map<PushTopic, SettingAction> typeToSettings = new HashMap<PushTopic, SettingAction>();

    /**
     * Seven topics are mapped here, so a new PushTopic needs its own line or lookups for it yield
     * null.
     */
    public PushSettingsMapper() {
        typeToSettings = new HashMap<PushTopic, SettingAction>();

        typeToSettings.put(PushTopic.OUTBID, SettingAction.PUSH_OUTBID);
        typeToSettings.put(PushTopic.WIN, SettingAction.PUSH_WIN);
        typeToSettings.put(PushTopic.LOOSE, SettingAction.PUSH_LOOSE);
        typeToSettings.put(PushTopic.COUPON_CREATE, SettingAction.PUSH_COUPON_CREATE);
        typeToSettings.put(PushTopic.COUPON_EXPIRE, SettingAction.PUSH_COUPON_EXPIRE);
        typeToSettings.put(PushTopic.AUCTION_NEAR_END, SettingAction.PUSH_AUCTION_NEAR_END);
        typeToSettings.put(PushTopic.INFO, SettingAction.PUSH_INFO);
    }

    /**
     * Returns null for a topic with no entry, for example PushTopic.UNKNOWN, so callers must
     * handle a null setting.
     */
    public SettingAction getSettingForType(PushTopic pushTopic) {
        return typeToSettings.get(pushTopic);
    }
}
