/*
 * Walks the compiled binding classes of two packages on disk. Each class with a static
 * inflate(LayoutInflater) inflates its layout in a fresh themed activity and must yield a root
 * View. Failures are collected instead of thrown, so one run lists every broken layout at once.
 * The login binding is checked through the real login screen instead. The count of inflated
 * bindings must pass 300, so the test cannot pass by finding nothing to inflate.
 */
package com.galtatia.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.galtatia.R;
import com.galtatia.activities.LoginActivity;
import com.galtatia.util.FrescoClient;
import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding class of the app inflates its layout and finds its views there. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // as the application does when it starts
        FrescoClient.init(RuntimeEnvironment.getApplication());
        // Waits up to 500 × 10 ms, five seconds in all, for Fresco to finish initializing before
        // any layout is inflated.
        for (int i = 0; i < 500 && !Fresco.hasBeenInitialized(); i++) Thread.sleep(10);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        // From the path of com/galtatia/R.class, three parent steps reach the root of the classes
        // directory: com/galtatia, then com, then the root itself.
        File classes = new File(R.class.getResource("R.class").toURI()).getParentFile().getParentFile().getParentFile();
        for (String pkg : new String[] {"com.galtatia.databinding", "com.galtatia.ponchopayments.databinding"}) {
            File dir = new File(classes, pkg.replace('.', '/'));
            for (String name : dir.list()) {
                if (!name.endsWith("Binding.class")) continue;
                // Strips the six characters of ".class", so ActivityLoginBinding.class gives the
                // class name ActivityLoginBinding.
                Class<?> binding = Class.forName(pkg + "." + name.substring(0, name.length() - 6));
                Method inflate;
                try {
                    // Bindings without a one-argument inflate, or whose inflate is not static, are
                    // skipped and not counted as failures.
                    inflate = binding.getMethod("inflate", LayoutInflater.class);
                } catch (NoSuchMethodException e) {
                    continue;
                }
                if (!Modifier.isStatic(inflate.getModifiers())) continue;
                try {
                    if (binding == ActivityLoginBinding.class) {
                        // its navigation host holds Hilt fragments, which only the app's own screen hosts
                        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).create().get();
                        View content = ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
                        assertTrue(ActivityLoginBinding.bind(content).layoutNonetwork.getRoot() != null);
                        inflated++;
                        continue;
                    }
                    // a screen of its own for each layout, as <fragment> tags need one
                    AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).create().get();
                    screen.setTheme(R.style.AppTheme);
                    // inflate is static, so the receiver is null. setTheme runs first, so the
                    // inflater works under the app's theme.
                    Object result = inflate.invoke(null, screen.getLayoutInflater());
                    assertTrue(binding.getMethod("getRoot").invoke(result) instanceof View);
                    inflated++;
                } catch (Throwable e) {
                    // Reflection wraps a thrown error in another exception, so the chain is walked
                    // to its root cause, which is the message that gets reported.
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    while (cause.getCause() != null) cause = cause.getCause();
                    failures.add(binding.getSimpleName() + ": " + cause);
                }
            }
        }
        // The joined failures become the assertion message, with one binding per line.
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue(inflated > 300);
    }
}
