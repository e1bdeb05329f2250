package velmeZa.forms.defectos;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * One row of a defects panel: its check, its label and the defect's key.
 */
public class JFilaDefectoFormGrupo {
    public final CheckBox moCheck;
    public final TextView moLabel;
    /**
     * The key ties the row to its defect; none of the three fields changes after construction.
     */
    public final String msClave;

    public JFilaDefectoFormGrupo(CheckBox poCheck, TextView poLabel, String psClave) {
        moCheck = poCheck;
        moLabel = poLabel;
        msClave = psClave;
    }
}
