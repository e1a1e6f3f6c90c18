/*
 * Supplies a primary data source and details of a secondary one.
 */
package com.google.tagmanager;

interface ResourceProvider {
    DataSource getPrimaryResource();

    DataSourceDetails getSecondaryResource();
}
