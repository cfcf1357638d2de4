/*
 * Runs each test in Robolectric's sandbox with the J2ME classes under javax.microedition loaded by
 * the sandbox's own class loader, so they link against the same android classes the game sees. The
 * runner only swaps in a configuration that adds that rule, and otherwise behaves like
 * Robolectric's runner.
 */
package com.quavazo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with the J2ME layer (javax.microedition.*, in stubs/) loaded inside the
 * sandbox. Robolectric never loads javax.* there, so the layer would meet a second, plain copy
 * of android.* and Fighting3 would not be an Activity of the sandbox. Every Robolectric test
 * that reaches the game's classes needs this runner.
 */
public class J2meRunner extends RobolectricTestRunner {
    public J2meRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Copies every list of Robolectric's own configuration for this method into a builder, so
        // J2meLoading keeps all of those rules and adds one more.
        return new J2meLoading(new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)));
    }

    /** Robolectric's class loading rules, plus: acquire javax.microedition.* (but its khronos GL). */
    static class J2meLoading extends InstrumentationConfiguration {
        private static final String PACKAGE = "javax.microedition.";

        J2meLoading(InstrumentationConfiguration.Builder b) {
            super(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
                    b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire,
                    b.classesToNotInstrument, b.packagesToNotInstrument, b.classesToNotInstrumentRegex);
        }

        @Override
        public boolean shouldAcquire(String name) {
            // The khronos subpackage is left to Robolectric's own decision, as is every name
            // outside javax.microedition.
            if (name.startsWith(PACKAGE) && !name.startsWith(PACKAGE + "khronos.")) {
                return true;
            }
            return super.shouldAcquire(name);
        }

        @Override
        public boolean equals(Object o) {
            // The type check means a plain configuration with the same lists never counts as equal
            // to this one, so the two are never treated as the same.
            return o instanceof J2meLoading && super.equals(o);
        }

        @Override
        public int hashCode() {
            // Stays consistent with equals: equal J2meLoading objects have equal super hashes, so
            // they get equal results here.
            return super.hashCode() * 31 + 1;
        }
    }
}
