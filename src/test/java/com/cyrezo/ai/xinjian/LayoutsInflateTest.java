/*
 * Finds the generated view binding classes on the test class path and calls each one's static
 * inflate under Robolectric with the app theme. Failures are collected rather than thrown, so one
 * run reports every broken layout together with its root cause.
 */
package com.cyrezo.ai.xinjian;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    private static final String PACKAGE = "com.cyrezo.ai.xinjian.databinding";

    @Test
    public void everyBindingInflates() throws Exception {
        // A themed context, so theme attributes used in the layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        List<String> names = bindingClassNames();
        for (String name : names) {
            Class<?> binding = Class.forName(PACKAGE + "." + name);
            try {
                try {
                    binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout only inflates into a parent
                    Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    // A FrameLayout serves as the parent that a merge layout needs.
                    m.invoke(null, inflater, new FrameLayout(context));
                }
            } catch (InvocationTargetException e) {
                // Walks to the deepest cause, stopping where a throwable is its own cause, and
                // reports both ends when they differ. Exceptions other than
                // InvocationTargetException are not caught and fail the test at once.
                Throwable first = e.getCause();
                Throwable root = first;
                while (root.getCause() != null && root.getCause() != root) {
                    root = root.getCause();
                }
                failures.add(name + ": " + first + (root == first ? "" : " <- " + root));
            }
        }
        // Keeps an empty scan from passing as a success.
        assertTrue("no binding classes found", !names.isEmpty());
        assertTrue(failures.size() + " of " + names.size() + " bindings failed:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    private static List<String> bindingClassNames() {
        URL url = LayoutsInflateTest.class.getClassLoader().getResource(PACKAGE.replace('.', '/'));
        List<String> names = new ArrayList<>();
        // Lists the package folder on the class path; a null URL yields no names.
        String[] files = url == null ? new String[0] : new File(url.getPath()).list();
        for (String f : files) {
            // Keeps only top-level bindings; inner classes such as "FooBinding$1.class" don't end
            // in "Binding.class".
            if (f.endsWith("Binding.class")) {
                names.add(f.substring(0, f.length() - ".class".length()));
            }
        }
        // Sorted so the failure report comes out in a stable order.
        names.sort(null);
        return names;
    }
}
