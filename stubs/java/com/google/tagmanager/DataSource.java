// Stand-in for Google Tag Manager's primary resource type (not served here); only the unused
// ResourceProvider interface names it.
package com.google.tagmanager;

interface DataSource {
}
