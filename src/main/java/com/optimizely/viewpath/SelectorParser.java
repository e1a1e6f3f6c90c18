/*
 * Converts selector strings such as "root>LinearLayout>TextView:nth-of-type(2)" into a flat list
 * of SelectorStep objects, and joins such lists back into a string. ViewSelector uses parse on the
 * part after '@' and join when it builds selectors.
 */
package com.optimizely.viewpath;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SelectorParser {

    /**
     * In parse, a '#' anywhere in a name switches the current step to type 13; buildSelector puts
     * it first in the value of an id step.
     */
    public static final char ID_PREFIX = '#';
    private static final char CLASS_SPLIT = '>';
    /**
     * One-character string ">", used both for the indexOf test in parse and as the value of every
     * relation step.
     */
    public static final String CHILD_RELATION = Character.toString(CLASS_SPLIT);

    /**
     * Parses a selector string into steps.
     *
     * @param string selector string (null-safe)
     * @return list of parsed steps
     */
    @NonNull
    public static List<SelectorStep> parse(@Nullable String string) {
        // Trace for "root>LinearLayout>TextView:nth-of-type(2)": (9,"root"), (2,">"),
        // (1,"LinearLayout"), (2,">"), (1,"TextView"), (144,":nth-of-type(2)"), six steps in all;
        // a null or empty string gives an empty list.
        List<SelectorStep> steps = new ArrayList<SelectorStep>();
        if (string != null) {
            // Only the first step starts as type 9; each step after a '>' starts as type 1.
            SelectorStep step = new SelectorStep(9, "");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < string.length(); ++i) {
                char c = string.charAt(i);
                // 遇到子节点关系符（即 >）
                if (CHILD_RELATION.indexOf(c) != -1) {
                    // 将当前节点与关系符添加到列表
                    step.value = sb.toString();
                    steps.add(step);
                    // The relation step keeps the '>' itself as its value, so join can put it
                    // back.
                    steps.add(new SelectorStep(2, Character.toString(c)));

                    // 初始化下个循环condition
                    step = new SelectorStep(1, "");
                    sb.setLength(0);
                }
                // 遇到 :（伪类，如 :nth-of-type）
                else if (':' == c) {
                    // The pending step is added even when its value is empty, for example a ':' at
                    // the very start.
                    step.value = sb.toString();
                    steps.add(step);

                    // 初始化下个循环condition
                    step = new SelectorStep(128, "");
                    sb.setLength(0);
                    // The ':' stays in the new step's value, so join restores it.
                    sb.append(c);
                }
                // 遇到（
                else if (step.type == 128 && '(' == c) {
                    step.type = 144;
                    sb.append(c);
                }
                // 遇到 标识符
                else if (ID_PREFIX == c) {
                    step.type = 13;
                    sb.append(c);
                }
                // 其他
                else {
                    sb.append(c);
                }
            }

            // Text left after the last separator forms the final step; after a trailing '>' the
            // buffer is empty and the step is dropped.
            if (sb.length() > 0) {
                step.value = sb.toString();
                steps.add(step);
            }
        }

        return steps;
    }

    /**
     * 将各个元素的value拼接成String
     *
     * @param steps from parse
     * @return string composed
     */
    public static String join(@NonNull Collection<SelectorStep> steps) {
        // Each character of a parsed string lands in exactly one step value, in order, so
        // join(parse(s)) returns s for any non-null s.
        StringBuilder sb = new StringBuilder();
        for (SelectorStep step : steps) {
            sb.append(step.value);
        }

        return sb.toString();
    }
}
