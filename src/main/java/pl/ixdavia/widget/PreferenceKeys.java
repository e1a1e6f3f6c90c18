package pl.ixdavia.widget;

import android.content.Context;
import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;

import pl.ixdavia.android.common.base.util.UiUtils;
import pl.ixdavia.comm.webapi.AuctionType;

/**
 * The account widget's settings keys (in the "WidgetPrefs" preferences, per widget id) and the
 * helpers its services share.
 */
final class PreferenceKeys {

    private PreferenceKeys() {
    }

    /** The account type that the widget shows; absent while the widget is not configured. */
    static String typeKey(StringBuilder builder, int widgetId) {
        return builder.append("accountType_").append(widgetId).toString();
    }

    static String accountTypeKey(StringBuilder builder, int widgetId) {
        return typeKey(builder, widgetId);
    }

    /** Minutes between automatic updates; -1 for none. */
    static String durationKey(StringBuilder builder, int widgetId) {
        return builder.append("duration_").append(widgetId).toString();
    }

    static String formatTimeLeft(Context context, long secondsLeft) {
        return UiUtils.formatDuration(context, secondsLeft, false).toString();
    }

    /** Without a connection the last configured widget shows the connection error. */
    static void handleNoConnection(Context context) {
        final int widgetId = context.getSharedPreferences("WidgetPrefs", Context.MODE_PRIVATE)
                .getInt("lastConfWidgetId", -1);
        context.startService(DataLoaderService.buildServiceIntent(context, WidgetAction.REFRESH_ALL,
                UpdateType.CONNECTION_ERROR, widgetId));
    }

    /**
     * Downloads the thumbnails that the account type's stored offers lack. One that cannot be loaded
     * is stored as a single byte, so that it is not asked for again.
     */
    static void loadThumbnails(OfferDatabase database, AuctionType type, String currentOfferId)
            throws IOException, JSONException {
        final Cursor cursor = database.queryOffers(type);
        try {
            while (cursor.moveToNext()) {
                if (cursor.isNull(cursor.getColumnIndex("thumbnail"))) {
                    database.saveThumbnail(type, cursor.getString(cursor.getColumnIndex("offerId")),
                            download(cursor.getString(cursor.getColumnIndex("imageUrl"))));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private static byte[] download(String url) {
        if (url == null || url.isEmpty()) {
            return new byte[1];
        }
        try (InputStream in = new URL(url).openStream()) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[1];
        }
    }
}
