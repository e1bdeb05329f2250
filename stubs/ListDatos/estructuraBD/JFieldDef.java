// Stand-in for the framework's ListDatos.estructuraBD.JFieldDef (not served by any registry): a
// field of a table and its current value. Types: 0 text, 1 integer, 2 date (JDateEdu), 3 boolean,
// 4 decimal.
package ListDatos.estructuraBD;

import java.util.Objects;

import utiles.FechaMalException;
import utiles.JConversiones;
import utiles.JDateEdu;

public class JFieldDef implements Cloneable {
    private final String msTabla;
    private final String msNombre;
    private String msCaption;
    private int mlTipo;
    private int mlTamano;
    private boolean mbPrincipal;
    private Object moValor;

    public JFieldDef(String psTabla, String psNombre, int plTipo, boolean pbPrincipal) {
        msTabla = psTabla;
        msNombre = psNombre;
        msCaption = psNombre;
        mlTipo = plTipo;
        mbPrincipal = pbPrincipal;
    }

    public JFieldDef Clone() {
        try {
            return (JFieldDef) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getTabla() {
        return msTabla;
    }

    public String getNombre() {
        return msNombre;
    }

    public String getCaption() {
        return msCaption;
    }

    public void setCaption(String psCaption) {
        msCaption = psCaption;
    }

    public void setTipo(int plTipo) {
        mlTipo = plTipo;
    }

    public void setTamano(int plTamano) {
        mlTamano = plTamano;
    }

    public boolean getPrincipalSN() {
        return mbPrincipal;
    }

    public void setPrincipalSN(boolean pbPrincipal) {
        mbPrincipal = pbPrincipal;
    }

    public Object getValue() {
        return moValor;
    }

    public void setValue(Object poValor) {
        moValor = poValor;
    }

    /** The value in the field's type. */
    public Object getValorTipo() throws FechaMalException {
        switch (mlTipo) {
            case 1: return getInteger();
            case 2: return getDateEdu();
            case 3: return getBoolean();
            case 4: return getDouble();
            default: return getString();
        }
    }

    public String getString() {
        return Objects.toString(moValor, "");
    }

    public int getInteger() {
        return moValor instanceof Number ? ((Number) moValor).intValue() : (int) JConversiones.cdbl(getString());
    }

    public double getDouble() {
        return moValor instanceof Number ? ((Number) moValor).doubleValue() : JConversiones.cdbl(getString());
    }

    /** true, "1", "S" and "true" are true. */
    public boolean getBoolean() {
        String lsValor = getString();
        return Boolean.TRUE.equals(moValor) || lsValor.equals("1") || lsValor.equalsIgnoreCase("S") || lsValor.equalsIgnoreCase("true");
    }

    /** null when empty. */
    public JDateEdu getDateEdu() throws FechaMalException {
        return moValor instanceof JDateEdu ? (JDateEdu) moValor : getString().isEmpty() ? null : new JDateEdu(getString());
    }
}
