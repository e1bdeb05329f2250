package EvsaTix.forms;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.stage.Stage;
import javafx.stage.Window;

/** The JavaFX toolkit, started once for every test, and work on its thread. */
public class JFXPrueba {
    static {
        // Keeps the toolkit alive when tearDown closes every window, since it cannot be started
        // again.
        Platform.setImplicitExit(false);
        CountDownLatch loIniciado = new CountDownLatch(1);
        // Platform.startup may only be called once; this static block runs once per class load.
        Platform.startup(loIniciado::countDown);
        try {
            loIniciado.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs poTrabajo on the JavaFX thread and waits for its result. */
    public static <T> T enFX(Callable<T> poTrabajo) throws Exception {
        // Call it off the JavaFX thread, or it waits on itself; errors come back wrapped in
        // ExecutionException, and 20 s gives TimeoutException.
        CompletableFuture<T> loResultado = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                loResultado.complete(poTrabajo.call());
            } catch (Throwable t) {
                loResultado.completeExceptionally(t);
            }
        });
        return loResultado.get(20, TimeUnit.SECONDS);
    }

    /** Waits until poCondicion, checked on the JavaFX thread, holds; fails after 20 s. */
    public static void esperar(Callable<Boolean> poCondicion) throws Exception {
        // About 20 s in all: up to 202 checks with 100 ms sleeps between.
        for (int i = 0; !enFX(poCondicion); i++) {
            if (i > 200) throw new AssertionError("timeout");
            Thread.sleep(100);
        }
    }

    /** Shows the form in a window (on the JavaFX thread). */
    public static <T extends Parent> T mostrar(T poForm) {
        // A Stage must be created on the JavaFX thread.
        Stage loVentana = new Stage();
        loVentana.setScene(new Scene(poForm));
        loVentana.show();
        return poForm;
    }

    /** The root of the showing window of that class, or null (on the JavaFX thread). */
    public static <T> T getForm(Class<T> poClase) {
        for (Window loVentana : Window.getWindows()) {
            if (loVentana.isShowing() && poClase.isInstance(loVentana.getScene().getRoot())) return poClase.cast(loVentana.getScene().getRoot());
        }
        return null;
    }

    /** Fires the button of that text inside poForm (on the JavaFX thread). */
    public static void pulsar(Parent poForm, String psTexto) {
        for (Node loNodo : poForm.lookupAll(".button")) {
            // Fires every button with that text, not just the first.
            if (((Button) loNodo).getText().equals(psTexto)) ((Button) loNodo).fire();
        }
    }

    /** Closes every window. */
    public static void cerrarTodo() throws Exception {
        enFX(() -> {
            // A copy, since hiding a window removes it from Window.getWindows() during the loop.
            new ArrayList<>(Window.getWindows()).forEach(Window::hide);
            return null;
        });
    }
}
