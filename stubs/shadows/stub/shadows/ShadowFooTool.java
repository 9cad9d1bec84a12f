/*
 * Stand-in for the native library "fooLib" behind com.jaltabex.video.foo.FooTool, which is not in
 * the tree. A Robolectric shadow: it skips the class's System.loadLibrary and answers func03 from
 * the plain settings in stubs/data/keys.properties (or the file named by the system property
 * "stub.keys"), which the server stand-in reads too. It recovers and decodes nothing.
 * Register it with Robolectric (robolectric.properties "shadows=stub.shadows.ShadowFooTool" or
 * @Config(shadows = ShadowFooTool.class)) so that FooTool is instrumented.
 */
package stub.shadows;

import com.jaltabex.video.foo.FooTool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

@Implements(FooTool.class)
public class ShadowFooTool {
    public static final String KEYS_PROPERTY = "stub.keys";
    public static final String DEFAULT_KEYS_FILE = "stubs/data/keys.properties";

    /** Setting names in func03 index order (1..6), as AppConfigCache stores them. */
    private static final String[] FUNC03_NAMES = {
            "appKey", "channelKey", "secretKey", "pageKey", "adKey", "hostKey"};

    @Implementation
    protected static void __staticInitializer__() {
        // No native library to load.
    }

    @Implementation
    protected static String func03(int index) {
        if (index < 1 || index > FUNC03_NAMES.length) {
            return "";
        }
        return keys().getProperty(FUNC03_NAMES[index - 1], "");
    }

    /** The shared settings file; read on each call so a test may point at another file. */
    public static Properties keys() {
        Properties properties = new Properties();
        File file = new File(System.getProperty(KEYS_PROPERTY, DEFAULT_KEYS_FILE));
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("FooTool stand-in: cannot read " + file.getAbsolutePath(), e);
        }
        return properties;
    }
}
