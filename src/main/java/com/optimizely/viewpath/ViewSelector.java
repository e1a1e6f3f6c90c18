/*
 * Maps between views of the client's current activity and selector strings of the form
 * "ActivityName@steps". findViews searches down from an anchor view using collectMatches, matches
 * walks up from a view using matchesAncestors, and buildSelector climbs from a view to an anchor
 * to write a selector. A selector without '@' is instead treated as a stored id or a numeric
 * resource id. The parsedSelectors and classNames caches are shared by all of these, and per-view
 * state lives in a ViewTag stored under tagKey.
 */
package com.optimizely.viewpath;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.optimizely.OptimizelyClient;
import com.optimizely.tracking.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Finds and matches {@link View}s by selector strings of the form {@code ActivityClassName@Steps},
 * where the steps start with "root", "content" or "#id", are joined by ">" and may carry
 * ":nth-of-type(n)"; also builds such selectors for given views.
 * <p>
 * Examples:
 * <li>{@code "Activity@root"}</li>
 * <li>{@code "Activity@content"}</li>
 * <li>{@code "Activity@root>LinearLayout>TextView:nth-of-type(2)"}</li>
 */
public final class ViewSelector {

    /**
     * Supplies the current activity for every lookup, and its hashCode seeds tagKey.
     */
    private final OptimizelyClient optimizely;

    /**
     * The tag in {@link View#setTag(int, Object)} under which to store associated {@link ViewTag}s.
     */
    final int tagKey;

    public ViewSelector(@NonNull OptimizelyClient optimizely) {
        this.optimizely = optimizely;
        // View#setTag(int, Object) accepts only keys shaped like application resource ids, and
        // forcing the top byte to 0xFF meets that check.
        this.tagKey = optimizely.hashCode() | 0xFF000000;
    }
    private final char separator = '@';


    @NonNull
    private List<View> findByResourceId(String id) {
        try {
            // Non-numeric text throws here and yields an empty list; findViewById returns at most
            // one view.
            int resId = Integer.parseInt(id);
            Activity activity = optimizely.getCurrentActivity();
            if (activity != null) {
                View v = activity.findViewById(resId);
                return v != null ? Collections.singletonList(v) : Collections.<View>emptyList();
            }
        } catch (NumberFormatException ignored) {
        }
        return Collections.emptyList();
    }

    @NonNull
    private List<View> findByStoredId(@Nullable String id) {
        // Checks every view that ViewUtils.getAllViews returns under the root against its ViewTag
        // id, so several views can match.
        List<View> views = new ArrayList<View>();
        Activity activity = optimizely.getCurrentActivity();
        if (id != null && activity != null) {
            View rootView = ViewUtils.getRootView(activity);
            if (rootView != null) {
                for (View child : ViewUtils.getAllViews(rootView)) {
                    String tag = getStoredId(child);
                    if (id.equals(tag)) {
                        views.add(child);
                    }
                }

            }
        }
        return views;
    }

    /**
     * 根据选择器字符串找到对应的视图
     *
     * @param selector 选择器字符串，无空指针异常
     *
     * @return 所有匹配 <code>selector</code> 对应的视图列表
     */
    @NonNull
    public final List<View> findViews(@Nullable final String selector) {
        List<View> result = new ArrayList<View>();
        if (selector != null) {
            Activity activity = optimizely.getCurrentActivity();
            if (activity != null) {

                // Without '@' both lookups run, so a view can appear twice if its stored id equals
                // its own numeric resource id.
                if (selector.indexOf(separator) == -1) {
                    // 默认搜索方式
                    result.addAll(findByResourceId(selector));
                    result.addAll(findByStoredId(selector));

                } else {
                    // 按照顺序找activity => connection => subView(s)
                    // 找activity名字
                    String[] pieces = split(selector);
                    if (pieces != null && matchesActivityName(activity, pieces)) {
                        String selectorString = pieces[1];
                        // activity 匹配（名称）
                        if (!parsedSelectors.containsKey(selectorString)) {
                            // 解析 selector 字符串为多个 SelectorStep
                            parsedSelectors.put(selectorString, SelectorParser.parse(selectorString));
                        }

                        // 找connection
                        List<SelectorStep> steps = parsedSelectors.get(selectorString);
                        if (steps != null) {
                            SelectorStep head = steps.get(0);
                            View rootView;
                            // The first step picks where matching starts: a non-anchor head starts
                            // at the decor root, so that step must match the root itself.
                            if (head == null || !head.isAnchor()) {
                                rootView = ViewUtils.getRootView(activity);
                            } else {
                                // find corresponding view in hierarchy
                                if (13 == head.type) {
                                    // 如果有自定义 ID（findByStoredId）
                                    List<View> views = findByStoredId(head.getId());
                                    // An id anchor counts only when exactly one view carries the
                                    // id; with none or several, rootView is null and nothing is
                                    // collected.
                                    rootView = (views.size() == 1) ? views.get(0) : null;
                                } else if ("content".equals(head.value)) {
                                    rootView = activity.findViewById(android.R.id.content);
                                } else if ("root".equals(head.value)) {
                                    rootView = ViewUtils.getRootView(activity);
                                } else {
                                    rootView = null;
                                }
                            }

                            // 找到view列表
                            collectMatches(steps, null, rootView, result);
                        }
                    }
                }

            }
        }
        return result;
    }

    @NonNull
    private String classNameOf(@NonNull Object o) {
        // The simple name leaves out the package, so activities with the same simple name in
        // different packages match the same selectors.
        Class keyClass = o.getClass();
        if (keyClass == null) {
            return "null";
        }

        if (!classNames.containsKey(keyClass)) {
            classNames.put(keyClass, keyClass.getSimpleName());
        }

        return classNames.get(keyClass);
    }

    /**
     * Depth-first matching. Consecutive non-relation steps are all checked against the same view
     * (for example "TextView" then ":nth-of-type(2)"), and a type-2 step fans the tail out to
     * every child of a ViewGroup. Matches are added to result in tree order.
     */
    private void collectMatches(@NonNull List<SelectorStep> steps, @Nullable ViewGroup parent, @Nullable View child,
            @NonNull List<View> result) {
        while (!steps.isEmpty()) {
            if (child == null) {
                return;
            }

            SelectorStep head = steps.get(0);
            List<SelectorStep> tail = steps.subList(1, steps.size());
            if (head == null) {
                // Null steps are skipped without consuming a view.
                collectMatches(tail, parent, child, result);
                return;
            }

            if (head.type == 2 && child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                for (int i = 0; i < group.getChildCount(); i += 1) {
                    collectMatches(tail, group, group.getChildAt(i), result);
                }
                return;
            } else if (!head.matches(parent, child, this)) {
                return;
            }

            // A view is collected only once it has matched the last step.
            if (steps.size() == 1) {
                result.add(child);
                return;
            }

            steps = tail;
        }
    }

    public final boolean matches(@Nullable View view, @Nullable String selector) {
        if (view == null || selector == null) {
            return false;
        }

        String selectorString;
        boolean matched = false;
        Activity activity = optimizely.getCurrentActivity();
        // The stored id is tried first; the numeric resource id is tried only if it differs.
        if (selector.indexOf(separator) == -1) {
            // 作为默认匹配方法
            if (selector.equals(getStoredId(view))) {
                matched = true;
            } else {
                try {
                    int resourceId = Integer.parseInt(selector);
                    matched = view.getId() == resourceId;
                } catch (NumberFormatException ignored) {
                }
            }

        } else {
            String[] pieces = split(selector);
            if (activity != null && pieces != null && matchesActivityName(activity, pieces)) {
                selectorString = pieces[1];
                if (!parsedSelectors.containsKey(selectorString)) {
                    parsedSelectors.put(selectorString, SelectorParser.parse(selectorString));
                }

                List<SelectorStep> steps = parsedSelectors.get(selectorString);
                // Unlike findViews, this checks from the given view upward and never resolves the
                // anchor by searching from the root.
                matched = (steps != null) && matchesAncestors(steps, view);
            }
        }

        return matched;
    }

    /**
     * Mirrors collectMatches from the other end: steps are consumed from last to first,
     * non-relation steps are checked against the current view, and each type-2 step moves one
     * level up to the parent.
     */
    private boolean matchesAncestors(@NonNull List<SelectorStep> steps, @Nullable View child) {
        while (!steps.isEmpty()) {
            if (child == null) {
                return false;
            }

            SelectorStep head = steps.get(steps.size() - 1);
            List<SelectorStep> head_tail = steps.subList(0, steps.size() - 1);
            ViewParent ancestor = child.getParent();
            // The parent is null when the view's parent is not a View, as at the top of the
            // hierarchy.
            View parent = (ancestor instanceof View) ? (View) ancestor : null;
            if (head == null) {
                steps = head_tail;
            } else if (head.type == 2 && parent instanceof ViewGroup) {
                child = parent;
                steps = head_tail;
            } else if (!head.matches(parent, child, this)) {
                return false;
            } else {
                if (steps.size() == 1) {
                    // Reaching the first step with every check passed means the whole selector
                    // fits the chain of ancestors.
                    return true;
                }

                // the same view is checked against the remaining steps; a relation step moves up
                steps = head_tail;
            }
        }

        return (child == null);
    }

    /**
     * Keyed by the text after '@'; entries are never removed, so it grows with each distinct
     * selector string.
     */
    private final Map<String, List<SelectorStep>> parsedSelectors = new HashMap<String, List<SelectorStep>>();
    /**
     * Caches getSimpleName per class for classNameOf.
     */
    private final Map<Class, String> classNames = new HashMap<Class, String>();


    /**
     * 根据视图特征计算选择器字符串
     *
     * @param view 待处理视图
     *
     * @return 选择器字符串
     */
    @Nullable
    public final String buildSelector(@Nullable View view) {
        if (view == null) {
            return null;
        }

        /*
         * 如果 view 被设有 id，直接返回 id 字符串
         */
        // 上次的ID tag
        String selector = getStoredId(view);
        // A stored id is returned bare, without the activity prefix, so findViews and matches
        // handle it in their no-'@' mode.
        if (selector != null) {
            // has a stored ID.
            return selector;
        }

        /*
         * 返回上次的选择器字符串
         */
        selector = getStoredSelector(view);
        // A cached selector is returned as is, even if the hierarchy has changed since;
        // clearSelectors resets it.
        if (selector != null) {
            // 返回上次的selector
            return selector;
        }

        // 当前activity
        Activity activity = optimizely.getCurrentActivity();
        if (activity == null) {
            return null;
        }

        // 根据存储的不同特征拼接选择器字符串
        String activityClassName = classNameOf(activity);
        View rootView = ViewUtils.getRootView(activity);
        if (rootView == null) {
            return null;
        } else if (rootView.equals(view)) {
            // For example "MainActivity@root".
            selector = String.format("%s%s%s", activityClassName, separator, "root");
            setSelector(view, selector);
            return selector;
        } else if (view.getId() == android.R.id.content) {
            selector = String.format("%s%s%s", activityClassName, separator, "content");
            setSelector(view, selector);
            return selector;
        }

        // Usual cases
        boolean never_reference_ViewPager_or_ListView = true;
        // Steps are pushed at the front while climbing, so the list reads from the anchor down to
        // the view.
        LinkedList<SelectorStep> steps = new LinkedList<SelectorStep>();
        // 遍历视图树，找到结尾的 ViewGroup
        ViewParent parent_ = view.getParent();
        if (parent_ == null && view != rootView) {
            // unlikely
            return null;
        }

        View child = view;
        // Trace: the second of two TextViews in a LinearLayout, itself the only LinearLayout in
        // the content view, gives the steps "TextView:nth-of-type(2)", then "LinearLayout", then
        // "content", and finally "MainActivity@content>LinearLayout>TextView:nth-of-type(2)".
        while (parent_ != null && parent_ instanceof ViewGroup) {

            ViewGroup parent = (ViewGroup) parent_;
            // Children of these containers get no nth-of-type step.
            if (parent instanceof AdapterView || parent instanceof ViewPager) {
                never_reference_ViewPager_or_ListView = false;
            } else if (!SelectorStep.isOnlyOfType(parent, child)) {
                int n_th = SelectorStep.nthOfType(parent, child);
                String nth_string = String.format(":nth-of-type(%d)", n_th);
                // Pushed before the class name, so after the next push it follows the name, as
                // parse expects.
                steps.push(new SelectorStep(144, nth_string));
            }

            // 提取每层的名称到selector字符串
            String className = classNameOf(child);
            steps.push(new SelectorStep(1, className));
            steps.push(new SelectorStep(2, SelectorParser.CHILD_RELATION));

            // 如果有，添加id的描述并结束
            String storedSelector = getStoredSelector(parent);
            if (storedSelector != null) {
                // can reuse previous computation
                selector = storedSelector + SelectorParser.join(steps);
                if (never_reference_ViewPager_or_ListView) {
                    setSelector(view, selector);
                }
                return selector;
            }

            // 添加id的描述并结束
            String id = getStoredId(parent);
            if (id != null) {
                // has stored ID
                List<View> matches = findByStoredId(id);
                // Used only when the id is unique, the same condition findViews applies to an id
                // anchor.
                if (matches.size() == 1) {
                    steps.push(new SelectorStep(13, String.format("%c%s", SelectorParser.ID_PREFIX, id)));
                    break;
                }
            }

            // 添加 content 描述并结束
            if (parent.getId() == android.R.id.content) {
                steps.push(new SelectorStep(9, "content"));
                break;
            }

            // 添加 root 描述并结束
            if (parent.equals(rootView) || parent.getParent() == null) {
                steps.push(new SelectorStep(9, "root"));
                break;
            }

            child = parent;
            // Moves up one level; the loop ends once the parent is null or is not a ViewGroup.
            parent_ = parent.getParent();
        }

        selector = activityClassName + "@" + SelectorParser.join(steps);
        if (never_reference_ViewPager_or_ListView) {
            setSelector(view, selector);
        }
        return selector;
    }

    /**
     * The id under which the editor knows the view: its selector.
     */
    @Nullable
    public final String getViewId(@Nullable View view) {
        // The same as buildSelector, including the caching on the view.
        return buildSelector(view);
    }

    /**
     * 根据 separator 切分 Activity 名称与视图选择器查询字符串
     *
     * @param s 视图选择器查询字符串
     *
     * @return 下标 [0] 为 Activity 名称，[1] 为选择器查询字符串
     */
    @Nullable
    private static String[] split(@NonNull String s) {
        // Splits at the first '@'; any later '@' stays in the step part.
        int i = s.indexOf('@');
        if (i == -1) {
            return null;
        } else {
            String[] result = new String[2];
            result[0] = s.substring(0, i);
            result[1] = s.substring(i + 1);
            return result;
        }
    }

    /**
     * 如果 selector 包括 separator，规范其为 Activity 与 selector string 的组合：
     * 首先 split by separator to get (activity, selector),
     * then normalize activity by {@link ViewUtils#cleanClassName(String)}
     * then return activity + separator + selector
     *
     * @param selector selector string to be normalized
     *
     * @return normalized selector string
     */
    @Nullable
    public final String normalizeSelector(@NonNull String selector) {
        // Input without '@' is returned unchanged; otherwise only the activity part is rewritten.
        String[] pieces = split(selector);
        if (pieces == null || pieces[0] == null || pieces[1] == null) {
            return selector;
        }
        String clean_activity_class_name = ViewUtils.cleanClassName(pieces[0]);
        return clean_activity_class_name + separator + pieces[1];
    }

    public final boolean matchesActivity(@NonNull Activity activity, @NonNull String selector) {
        String[] pieces = split(selector);
        // A selector without '@' matches any activity.
        return pieces == null || matchesActivityName(activity, pieces);
    }

    private boolean matchesActivityName(@NonNull Activity activity, @NonNull String[] pieces) {
        // The cleaned name from the selector is compared with the activity's simple class name.
        String clean_activity_name = ViewUtils.cleanClassName(pieces[0]);
        String activity_name = classNameOf(activity);
        return clean_activity_name.equals(activity_name);
    }

    private void setSelector(@Nullable View view, @Nullable String value) {
        if (view != null) {
            // The ViewTag is created on first use, so a view's id and selector share one object
            // under tagKey.
            if (view.getTag(tagKey) == null) {
                view.setTag(tagKey, new ViewTag());
            }
            ViewTag tag = (ViewTag) view.getTag(tagKey);
            tag.selector = value;
        }
    }

    @Nullable
    private String getStoredSelector(@Nullable View view) {
        String result = null;
        if (view != null) {
            Object o = view.getTag(tagKey);
            if (o != null) {
                ViewTag tag = (ViewTag) o;
                result = tag.selector;
            }
        }
        return result;
    }

    @Nullable
    private String getStoredId(@Nullable View view) {
        String result = null;
        if (view != null) {
            Object o = view.getTag(tagKey);
            if (o != null) {
                ViewTag tag = (ViewTag) o;
                result = tag.tagId;
            }
        }
        return result;
    }

    /**
     * 清除指定视图的选择器字符串
     *
     * @param views 指定视图列表
     */
    public final void clearSelectors(@NonNull List<View> views) {
        for (View view : views) {
            if (view != null) {
                // Only the cached selector is cleared; the view's stored id is kept.
                setSelector(view, null);
            }
        }
    }
}
