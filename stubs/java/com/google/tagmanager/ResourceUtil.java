// Stand-in for Google Tag Manager's resource expander (not served here): a served
// resource becomes container data; one without a version is invalid.
package com.google.tagmanager;

import com.google.analytics.containertag.proto.ServingResource;

final class ResourceUtil {
    static ContainerData getExpandedResource(ServingResource resource) throws InvalidResourceException {
        if (resource == null || resource.getVersion() == null) {
            throw new InvalidResourceException("resource has no version");
        }
        return ContainerData.newBuilder().version(resource.getVersion()).build();
    }
}
