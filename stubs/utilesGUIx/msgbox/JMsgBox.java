// Stand-in for the framework's utilesGUIx.msgbox.JMsgBox (not served by any registry): messages to
// the user.
package utilesGUIx.msgbox;

import android.content.Context;
import android.widget.Toast;

public class JMsgBox {
    /** A message that shows for a while and goes by itself (a toast). */
    public static void mensajeFlotante(Context poContexto, String psMensaje) {
        Toast.makeText(poContexto, psMensaje, Toast.LENGTH_LONG).show();
    }
}
