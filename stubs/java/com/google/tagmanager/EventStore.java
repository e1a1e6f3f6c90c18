// Stand-in for Google Tag Manager's event information (not served here): the name of the event
// being processed, or null outside any event.
package com.google.tagmanager;

interface EventStore {
    String getEventName();
}
