// Stand-in for the framework's utilesFX.JFieldConTextField (not served by any registry): the field
// model of a text box (the login only creates it; the text is read from the box itself).
package utilesFX;

import javafx.scene.control.TextField;

public class JFieldConTextField {
    public JFieldConTextField(TextField poTexto) {
    }
}
