// Stand-in for Google Tag Manager's resource expander (shrunk name eg; not served here): a served
// resource becomes container data; one without a version is invalid.
package com.google.tagmanager;

import com.google.analytics.a.b.t;

final class eg {
    static ContainerData q(t resource) throws eo {
        if (resource == null || resource.getVersion() == null) {
            throw new eo("resource has no version");
        }
        return ContainerData.CJ().version(resource.getVersion()).CM();
    }
}
