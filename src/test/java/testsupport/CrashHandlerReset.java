package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The tests share one JVM: the crash reporter that one test's App installs as the default handler of uncaught
 * exceptions would end the whole run (it exits the process) when a thread left from an earlier test fails.
 * Each test starts with the JVM's own handler; a test whose App starts installs the reporter again.
 */
public class CrashHandlerReset extends RunListener {
    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }
}
