package start;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendServer;

/**
 * The start command (./start [STEPS]): the stand-in backend on a loopback port, the Application, the launcher
 * activity, then each step of the optional file; after each step the screen is printed and a PNG saved in
 * target/screens. Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowFileBitmapFactory.class, ShadowMediaImages.class})
public class Start {
    static final BackendServer BACKEND = Backend.start();

    @Test
    public void run() throws Exception {
        Driver driver = new Driver(BACKEND);
        driver.launch();
        show(driver, 0, "start");
        String steps = System.getProperty("start.steps", "");
        List<String> lines = steps.isEmpty() ? List.of() : Files.readAllLines(Paths.get(steps));
        int n = 0;
        for (String line : lines) {
            try {
                if (!driver.step(line)) continue;
            } catch (RuntimeException e) {
                System.out.println("!! step failed: " + e);
            }
            show(driver, ++n, line.trim());
        }
    }

    private static void show(Driver driver, int n, String step) throws Exception {
        System.out.println("== " + n + ": " + step);
        System.out.print(driver.screen());
        try {
            System.out.println("picture: " + driver.shot(String.format("%02d", n)));
        } catch (RuntimeException | LinkageError e) {
            System.out.println("picture: none (" + e + ")");
        }
    }
}
