package velmeZa.forms;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The summary with no inspection received (each test class runs in a JVM of its own). */
@RunWith(RobolectricTestRunner.class)
public class JFormInspeccionesSinDatosTest {
    @Test
    public void sinInspeccionAvisaYCierra() {
        JFormInspecciones loForm = Robolectric.buildActivity(JFormInspecciones.class).setup().get();
        assertTrue(loForm.isFinishing());
        // With no inspection delivered, the form shows the exception in a toast and finishes
        // instead of crashing.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("IndexOutOfBoundsException"));
    }
}
