package com.brasavel.connect;

import java.lang.reflect.Field;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with ObjectBox loaded once, outside the sandboxes: its native library can be
 * loaded by only one class loader in a JVM. Each test also starts with ButterKnife's clicks enabled: a
 * test that ends right after a click leaves the shared debounce flag off, its re-enabling task dropped.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .build();
    }

    @Override
    protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodInvoker(FrameworkMethod method, Object test) {
                Statement invoker = super.methodInvoker(method, test);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener", true,
                                bootstrappedTestClass.getClassLoader()).getDeclaredField("enabled");
                        enabled.setAccessible(true);
                        enabled.setBoolean(null, true);
                        invoker.evaluate();
                    }
                };
            }
        };
    }
}
