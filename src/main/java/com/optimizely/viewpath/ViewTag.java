package com.optimizely.viewpath;

/**
 * Per-view data stored under ViewSelector.tagKey; either field may be null.
 */
final class ViewTag {

    /**
     * view 对应的 id 字符串
     */
    String tagId;
    /**
     * view 对应的选择器字符串
     */
    String selector;

}
