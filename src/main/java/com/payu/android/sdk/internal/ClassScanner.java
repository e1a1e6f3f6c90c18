/*
 * Lists the classes in the app's own dex file whose names start with a given prefix, and loads
 * each one through the current thread's context class loader. The dex file is opened from
 * ApplicationInfo.sourceDir and closed once scanning ends. An IOException, ClassNotFoundException
 * or NullPointerException during the scan yields an empty set rather than the classes found so
 * far.
 */
package com.payu.android.sdk.internal;

import android.content.pm.ApplicationInfo;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * class used to find set of classes, whose names starts with passed prefix
 * using the {@link DexFile} API
 */
public class ClassScanner {
    private String packagePrefix;
    private ApplicationInfo applicationInfo;

    public ClassScanner(String packagePrefix, ApplicationInfo applicationInfo) {
        this.packagePrefix = packagePrefix;
        this.applicationInfo = applicationInfo;
    }

    /**
     * Returns class set
     *
     * @return Set of classes
     */

    public final Set<Class<?>> findClasses() {
        Set<Class<?>> classes;
        try {
            classes = new HashSet<>();
            DexFile dexFile = new DexFile(applicationInfo.sourceDir);
            try {
                Enumeration<String> entries = dexFile.entries();
                ClassLoader testClassLoader = Thread.currentThread().getContextClassLoader();

                while (entries.hasMoreElements()) {
                    final String className = entries.nextElement();
                    // The prefix is compared against the lower-cased class name, so a prefix that
                    // contains upper-case letters matches nothing, and a null prefix throws the
                    // NullPointerException caught below.
                    if (className.toLowerCase().startsWith(packagePrefix)) {
                        Class<?> classO = testClassLoader.loadClass(className);
                        classes.add(classO);
                    }
                }
            } finally {
                try {
                    dexFile.close();
                } catch (IOException ignored) {
                    // The classes found are still returned.
                }
            }
        } catch (IOException |
                ClassNotFoundException
                | NullPointerException e
                ) {
            // Any classes collected before the failure are discarded.
            classes = Collections.emptySet();
        }
        return classes;
    }
}
