/*
 * Runs the Jetifier processor once with its default configuration, mapping the file named by the
 * first argument to the output file named by the second.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/* Rewrites a support-library AAR (args: from, to) onto AndroidX; build-res.sh runs it */
class Jetify {
    public static void main(String[] args) {
        // With fewer than two arguments the array access throws before any processing starts.
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, true);
    }
}
