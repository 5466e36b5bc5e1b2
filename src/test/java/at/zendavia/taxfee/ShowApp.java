package at.zendavia.taxfee;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command, no test: runs ShowAppRun under Robolectric outside surefire, with the
 * key=value inputs (and the word licence-app) given on the command line.
 * mvn -q test-compile exec:exec@show -Dshow.args="year=2021 group=A1 salary=3000"
 */
public class ShowApp {
    public static void main(String[] args) {
        // ShowAppRun reads its inputs from this property, since JUnitCore passes it no arguments.
        System.setProperty("show.args", String.join(" ", args));
        Result result = new JUnitCore().run(ShowAppRun.class);
        for (Failure f : result.getFailures()) {
            System.err.println("FAILED: " + f.getTestHeader());
            f.getException().printStackTrace();
        }
        // Exit code 1 when the run failed, so the command reports it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
