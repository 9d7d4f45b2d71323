/*
 * Registers the output property "Espresso-Web" with the value "1" through TestOutputEmitter once,
 * when this class is first initialized.
 */
package androidx.test.espresso.web.sugar;

import androidx.test.internal.platform.util.TestOutputEmitter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Web {

    static {
        Map<String, Serializable> properties = new HashMap<>();
        properties.put("Espresso-Web", "1");
        TestOutputEmitter.addOutputProperties(properties);
    }

}
