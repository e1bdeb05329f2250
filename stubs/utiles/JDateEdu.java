// Stand-in for the framework's utiles.JDateEdu (not served by any registry): a date and time, as
// text "dd/MM/yyyy HH:mm:ss" (the time may be left out when parsing).
package utiles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class JDateEdu {
    private static final String mcsFormato = "dd/MM/yyyy HH:mm:ss";
    private final GregorianCalendar moFecha = new GregorianCalendar();

    /** Now. */
    public JDateEdu() {
    }

    public JDateEdu(Date poFecha) {
        moFecha.setTime(poFecha);
    }

    public JDateEdu(String psFecha) throws FechaMalException {
        String lsFecha = psFecha == null ? "" : psFecha.trim();
        SimpleDateFormat loFormato = new SimpleDateFormat(lsFecha.length() > 10 ? mcsFormato : "dd/MM/yyyy");
        loFormato.setLenient(false);
        try {
            moFecha.setTime(loFormato.parse(lsFecha));
        } catch (ParseException e) {
            throw new FechaMalException(psFecha);
        }
    }

    public String msFormatear(String psPatron) {
        return new SimpleDateFormat(psPatron).format(getDate());
    }

    /** Adds plCantidad units of a Calendar field (Calendar.DATE, Calendar.SECOND...). */
    public void add(int plCampo, int plCantidad) {
        moFecha.add(plCampo, plCantidad);
    }

    public void setDia(int plDia) {
        moFecha.set(Calendar.DAY_OF_MONTH, plDia);
    }

    /** Month 1 to 12. */
    public void setMes(int plMes) {
        moFecha.set(Calendar.MONTH, plMes - 1);
    }

    public int getMes() {
        return moFecha.get(Calendar.MONTH) + 1;
    }

    public Date getDate() {
        return moFecha.getTime();
    }

    @Override
    public Object clone() {
        return new JDateEdu(getDate());
    }

    @Override
    public String toString() {
        return msFormatear(mcsFormato);
    }
}
